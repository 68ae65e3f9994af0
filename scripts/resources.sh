#!/usr/bin/env bash
# Build step of pom.xml (generate-sources). Maven puts no AAR on a class path: each AAR that the
# dependency plugin copied is unpacked, and its classes.jar and libs/*.jar go into the output folders.
# Then Debian's aapt makes R.java for the app, for lib_base and
# for every AAR that has resources, and packs the resource table that Robolectric loads.
set -euo pipefail
target=target
aars=$target/aar
out=$target/generated-sources/r
mkdir -p "$out" "$aars" "$target/aar-test" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # unpack AAR_FILES_DIR UNPACK_DIR CLASSES_DIR
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$2/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    rm -rf "$dir.part" && unzip -q -o "$aar" -d "$dir.part"
    for jar in "$dir.part"/classes.jar "$dir.part"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
    done
    [ -d "$dir.part/res" ] && python3 scripts/aapt-compat.py "$dir.part/res"
    mv "$dir.part" "$dir"
  done
}
unpack "$target/aar-files/main" "$aars" "$target/classes"
unpack "$target/aar-files/test" "$target/aar-test" "$target/test-classes"

# aapt can't read android-all's jar: link against a zip of its resources.arsc and manifest alone.
framework=$target/framework/android-res.zip
if [ ! -f "$framework" ]; then
  tmp=$(mktemp -d)
  (cd "$tmp" && unzip -q -o "$OLDPWD/$target/framework/android-res.jar" resources.arsc AndroidManifest.xml && zip -q -0 framework.zip resources.arsc AndroidManifest.xml)
  mv "$tmp/framework.zip" "$framework"
  rm -rf "$tmp"
fi

res_args=(-S src/main/res)
packages=schema.shangkao.lib_base
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
for dir in stubs/*/res; do
  [ -d "$dir" ] && res_args+=(-S "$dir")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$packages" \
  -J "$out" -F "$target/resources.ap_"

root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=schema.shangkao.net
PROPS
