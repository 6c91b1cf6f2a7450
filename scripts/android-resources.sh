#!/bin/bash
# Unpacks the AARs on the class path (classes into target/classes, res for aapt) and makes R with
# Debian's aapt; writes the config that Robolectric reads. Called by Maven in generate-sources.
set -euo pipefail
out="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$out/aars"
mkdir -p "$aars" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
if [ -d "$base/stubs/res" ]; then res_args+=(-S "$base/stubs/res"); fi
packages="io.rong.imkit:com.yuyh.library.imgsel"
IFS=":" read -ra files < "$out/aars.txt" || true
for aar in "${files[@]}"; do
  [ -f "$aar" ] || continue
  dir="$aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # an empty classes.jar (support-v4) makes unzip exit 11
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
  fi
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.evnorix.cosmeticsmerchants
PROPS
