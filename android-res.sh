#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the support library's AARs, puts their classes in the
# build output (a test AAR's in the test output) and makes R and the resource apk with Debian's aapt.
set -e
t=target
rm -rf $t/aars $t/generated-sources/r
mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/r
res=()
packages=
for aar in $t/aar/*.aar $t/test-aar/*.aar; do
    [ -f "$aar" ] || continue
    dir=$t/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    out=$t/classes
    case $aar in $t/test-aar/*) out=$t/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    if [ -d "$dir/res" ] && [ $out = $t/classes ]; then
        res+=(-S "$dir/res")
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    fi
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${packages#:}" -m -J $t/generated-sources/r -F $t/resources.ap_
