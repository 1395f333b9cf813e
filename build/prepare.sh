#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so the libraries of
# build/libraries.txt (group:artifact:version[:aar]; those after [test] for the tests only) are
# fetched flat in one Maven run and unzipped: their classes into target/classes (target/test-classes),
# their res/ beside. Then Debian's aapt makes R for the app and every library, and the resource
# package that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target/libs
if ! cmp -s build/libraries.txt $t/libraries.txt; then
  rm -rf $t && mkdir -p $t/aar target/classes target/test-classes
  {
    echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>libs</artifactId>'
    echo '<version>1</version><dependencies>'
    grep -v '^\[' build/libraries.txt | while IFS=: read -r g a v p; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${p:-jar}</type>"
      echo '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
    done
    echo '</dependencies></project>'
  } > $t/pom.xml
  mvn -B -q -f $t/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
    -Dmdep.prependGroupId=true -DoutputDirectory=files
  unjar() { unzip -qo "$1" -x module-info.class 'META-INF/versions/*' -d "target/$2" || [ $? -le 1 ]; }
  out=classes
  while IFS=: read -r g a v p; do
    [ "$g" = "[test]" ] && { out=test-classes; continue; }
    f=$t/files/$g.$a-$v.${p:-jar}
    if [ "$p" = aar ]; then
      d=$t/aar/$g.$a
      unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unjar "$j" $out; fi; done
    else
      unjar "$f" $out
    fi
  done < build/libraries.txt
  # aapt v1 reads neither aapt2's <id name=""/> shorthand nor the API-31 attribute android:lStar.
  find $t/aar -path '*/res/*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
  cp build/libraries.txt $t/
fi
res=() packages=()
for d in $t/aar/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
r=target/generated-sources/r
rm -rf $r && mkdir -p $r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $r -F target/resources.ap_ --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
# androidx.core still links against ColorStateListItem_android_lStar: it takes ColorStateListItem_lStar's index.
find $r -name R.java -exec sed -i -E \
  's/^( *)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar=\3;/' {} +
c=target/test-classes/com/android/tools
mkdir -p $c
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" com.valtavo.fastestvpnservice \
  > $c/test_config.properties
