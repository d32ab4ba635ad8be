#!/bin/bash
# Android side of the Maven build, run in generate-sources:
#  - puts each AAR's classes.jar (and libs/*.jar) on the class path by unpacking it into target/classes,
#  - links the app's res/ and every AAR's res/ with Debian's aapt into target/resources.ap_, the APK that
#    Robolectric's default (binary) resource mode reads, and writes R for the app and each library package,
#  - writes com/android/tools/test_config.properties, which tells Robolectric where those are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes/com/android/tools" "$T/generated-sources/r"
res_args=()
pkgs=()
# AARs still built on android.support are turned to androidx in place by Jetifier before their first unpack
old=()
for a in "$T"/aars/*.aar; do
    [ -f "$T/aar/$(basename "$a" .aar)/AndroidManifest.xml" ] && continue
    unzip -p "$a" classes.jar > "$T/check.jar" 2>/dev/null || true
    refs=$({ unzip -p "$T/check.jar"; unzip -p "$a" 'res/*'; } 2>/dev/null | grep -aoE 'android[/.]support|androidx/' | sort -u || true)
    if [[ $refs == *support* && $refs != *androidx/* ]]; then old+=("$a" "$a.jetified"); fi
done
rm -f "$T/check.jar"
if [ ${#old[@]} -gt 0 ]; then
    [ -s "$T/jetify.cp" ] || mvn -q -B -f build/jetify/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath -Dmdep.outputFile="$T/jetify.cp" >/dev/null
    java -cp "$(cat "$T/jetify.cp")" build/jetify/Jetify.java "${old[@]}"
    for ((i = 0; i < ${#old[@]}; i += 2)); do mv "${old[i+1]}" "${old[i]}"; done
fi
for a in "$T"/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    if [ ! -f "$d/AndroidManifest.xml" ]; then
        mkdir -p "$d"
        unzip -q -o "$a" -d "$d"
        if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -x 'META-INF/*' 2>/dev/null -d "$T/classes"; fi
        # Debian's aapt (v1) knows <item type="id"/> but not aapt2's <id/>
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' {} +
        fi
        for j in "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/*' 2>/dev/null -d "$T/classes"; fi
        done
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
        if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
    fi
done
# com.zhy.view.StickyNavLayout, kept in the project's sources, reads its ids from its own R
pkgs+=(com.zhy.view)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
    -I "$FRAMEWORK" --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zendeza.zhuyitai
PROPS
