#!/usr/bin/env bash
# gen-res.sh MANIFEST RES_DIR OUT_DIR FRAMEWORK  (run by exec-maven-plugin in generate-sources)
# FRAMEWORK: the android.jar-like zip to link against: Debian's framework-res.apk (API 29; Debian's
# aapt2 2.19 cannot read android-all 15's table), so the AARs' API 30+ resources are left out.
# Compiles the app's resources and those of the AARs listed in .aars/libs.txt (by prepare-aars.sh)
# with aapt2, links them into OUT/resources.ap_ and writes R.java for the app's package and for every
# library package (same ids) into OUT/r, and Robolectric's
# OUT/test-config/com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
MANIFEST=$(realpath "$1"); RES=$(realpath "$2"); OUT=$3; FRAMEWORK=$4
MIN_SDK=${MIN_SDK:-24}; TARGET_SDK=${TARGET_SDK:-35}
mkdir -p "$OUT/flat" "$OUT/r" "$OUT/test-config/com/android/tools"
OUT=$(realpath "$OUT")

overlays=(); pkgs=()
while read -r pkg res; do
  pkgs+=("$pkg")
  [ -d "$res" ] || continue
  z="$(dirname "$res")/res.flat.zip"          # compiled once, kept beside the extracted AAR
  if [ ! -f "$z" ]; then
    # Debian's framework-res.apk is API 29: leave out the AARs' -v30+ variants and android:lStar (API 31)
    f="$(dirname "$res")/res-api29"; rm -rf "$f"; cp -r "$res" "$f"
    find "$f" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
    grep -rlZ 'android:lStar' "$f" | xargs -0 -r sed -i -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//' || true
    # Debian's aapt2 2.19 has no <macro>: put each macro's value where it is used
    python3 - "$f" <<'PY'
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).rglob('*.xml'))
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
values = {m.group(1): m.group(2) for f in files for m in macro.finditer(f.read_text())}
for f in files:
    t = f.read_text()
    if values and ('@macro/' in t or '<macro' in t):
        t = macro.sub('', t)
        for _ in range(3):
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: values[m.group(1)], t)
        f.write_text(t)
PY
    aapt2 compile --dir "$f" -o "$z.tmp" && mv "$z.tmp" "$z"
  fi
  overlays+=(-R "$z")
done < .aars/libs.txt
aapt2 compile --dir "$RES" -o "$OUT/flat/app.zip"
overlays+=(-R "$OUT/flat/app.zip")

app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)
rm -rf "$OUT/r"; mkdir -p "$OUT/r"
aapt2 link -I "$FRAMEWORK" --manifest "$MANIFEST" --auto-add-overlay "${overlays[@]}" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --java "$OUT/r" --extra-packages "$extra" --output-text-symbols "$OUT/R.txt" \
  -o "$OUT/resources.ap_"

cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$RES
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_pkg
PROPS
mkdir -p "$OUT/assets"
echo "gen-res: R for $app_pkg + $(echo "$extra" | tr : '\n' | wc -l) library packages"
