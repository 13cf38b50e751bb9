#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR libraries into target/classes, runs Debian's aapt to
# write R for the app and for each library, and the resource table that Robolectric reads through
# com/android/tools/test_config.properties on the test class path.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
main=$base/src/main
out=$target/aar
gen=$target/generated-sources/r
mkdir -p "$out" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
pkgs=()
for aar in "$target"/aars/*.aar; do
  dir=$out/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF); fi
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
  -A "$main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$main/assets
android_custom_package=com.garmin.android.apps.picasso
PROPS
