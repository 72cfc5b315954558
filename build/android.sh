#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# unpack the AARs that maven-dependency-plugin copied to target/aars (classes onto the class path,
# res to aapt), then let Debian's aapt make R.java and target/resources.ap_ for Robolectric.
#   build/android.sh <teacher|parent> <framework-res.apk>
set -euo pipefail
role=${1:-teacher}
framework=${2:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/generated-res/values
res_args=() packages=()
for aar in $t/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes
        for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d $t/classes; done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
# 角色: R.string.app_role_id, "1" 老师, "2" 家长
case $role in parent) role_id=2 ;; *) role_id=1 ;; esac
cat > $t/generated-res/values/role.xml <<XML
<?xml version="1.0" encoding="utf-8"?>
<resources>
    <string name="app_role_id" translatable="false">$role_id</string>
</resources>
XML
extra=$(IFS=:; echo "${packages[*]:-}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S $t/generated-res -S src/main/res "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} -I "$framework" \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.galvalor.xiaopeng
PROPS
