#!/bin/bash
# usage: aapt-gen.sh <project root (src/main/res, manifest)> <unpacked aars root> <app target dir>
# Runs Debian's aapt once over the app res + every library res (app first = highest priority) and writes
#  - target/generated-sources/r/<app package>/R.java   (aapt -J, honours res/values/public.xml)
#  - target/r-txt/R.txt                                 (all symbols with their final ids)
#  - target/resources.ap_                               (binary resources + manifest, for Robolectric)
# then GenLibR.java writes R.java for every library package from that library's own R.txt, with the same ids.
set -euo pipefail
app=$1; aars=$2; target=$3
here=$(cd "$(dirname "$0")" && pwd)
gen=$target/generated-sources/r
rm -rf "$gen" "$target/r-txt"; mkdir -p "$gen" "$target/r-txt"
resargs=()
for d in "$aars"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "${d%/}/res"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$app/src/main/AndroidManifest.xml" \
  -S "$app/src/main/res" "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages com.example.tipsdialog -J "$gen" --output-text-symbols "$target/r-txt" \
  -F "$target/resources.ap_"
java "$here/GenLibR.java" "$target/r-txt/R.txt" "$gen" "$app/src/main/java:$app/src/main/kotlin" "$aars"/*/
