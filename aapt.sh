#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put in
# target/aars, puts their classes on the class paths (test-only AARs on the test one), mends what
# Debian's aapt can't read in the app's AARs' resources, and runs aapt over those and the app's:
# the R classes go to $1, the binary resources and assets to target/resources.ap_ for Robolectric.
set -euo pipefail
r=$1 t=target
rm -rf $t/aar "$r"
mkdir -p $t/aar/main $t/aar/test $t/classes $t/test-classes "$r"
for f in $t/aars/*/*.aar; do
    kind=$(basename "$(dirname "$f")")
    d=$t/aar/$kind/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    out=$t/classes
    [ "$kind" = test ] && out=$t/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/MANIFEST.MF'
    done
done
find $t/aar/main -path '*/res/*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
find $t/aar/main -path '*/res/layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
res=() pkgs=()
for d in $t/aar/main/*; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -f "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$r" -F $t/resources.ap_
