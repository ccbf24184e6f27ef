#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar-files, links the
# app's and the libraries' resources with Debian's aapt and writes R (app R, and one small R per
# library package whose inner classes extend the app's), plus Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
PKG=com.ixdarex.dailystarpro2
rm -rf $T/aars $T/res $T/generated-sources/r
mkdir -p $T/aars $T/res $T/classes $T/test-classes $T/generated-sources/r
res_args=()
lib_pkgs=()
for aar in $T/aar-files/main/*.aar $T/aar-files/test/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aars/$n
  dest=$T/classes
  if [[ $aar == */test/* ]]; then [ -e $T/aar-files/main/$n.aar ] && continue; dest=$T/test-classes; fi
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF'
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF'; done
  [ $dest = $T/test-classes ] && continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 rejects a few forms that newer tools write
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g; s/<id name=("[^"]*")\s*>\s*<\/id>/<item type="id" name=$1\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    lib_pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# The app's resources: aapt 1 has no res/navigation, so graphs go to xml/ with a navigation alias.
cp -r src/main/res $T/res/app
if [ -d $T/res/app/navigation ]; then
  mkdir -p $T/res/app/xml
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for g in $T/res/app/navigation/*.xml; do
      b=$(basename "$g" .xml); mv "$g" $T/res/app/xml/
      echo "  <item type=\"navigation\" name=\"$b\">@xml/$b</item>"
    done; echo '</resources>'; } > $T/res/app/values/navigation_graphs.xml
  rmdir $T/res/app/navigation
fi
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW \
  -S $T/res/app "${res_args[@]}" -J $T/generated-sources/r -F $T/app.ap_ "${assets[@]}"
R=$T/generated-sources/r/${PKG//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$R"
types=$(grep -o 'public static class [a-z_]* {' "$R" | awk '{print $4}')
for p in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
  [ "$p" = "$PKG" ] && continue
  f=$T/generated-sources/r/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$f"
done
abs=$(pwd)
mkdir -p $T/test-classes/com/android/tools
{ echo "android_merged_manifest=$abs/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$abs/$T/app.ap_"
  echo "android_custom_package=$PKG"
  [ -d src/main/assets ] && echo "android_merged_assets=$abs/src/main/assets"
  true; } > $T/test-classes/com/android/tools/test_config.properties
