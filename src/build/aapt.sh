#!/usr/bin/env bash
# Unpack AARs, make their resources aapt-v1 compatible, and compile src/main/res + every AAR's res with
# Debian's aapt (v10) against the API-29 framework-res.apk (packages: aapt, android-framework-res).
# Outputs: $BUILD_DIR/resources.ap_ (resource APK for Robolectric), $BUILD_DIR/generated-sources/r/**/R.java
set -euo pipefail
: "${APP_PACKAGE:?}" "${BUILD_DIR:?}" "${BASE_DIR:?}"
JAVA="${JAVA:-java}"
TOOL="$BASE_DIR/src/build/FixAarRes.java"
FW=/usr/share/android-framework-res/framework-res.apk
AARS="$BUILD_DIR/aars/main"
GEN="$BUILD_DIR/generated-sources/r"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

# 1. expand each .aar (copied there by maven-dependency-plugin) into aars/<scope>/<artifact>-<version>/
"$JAVA" "$TOOL" --unpack "$BUILD_DIR/aar-files/main" "$AARS" "$BUILD_DIR/aar-files/test" "$BUILD_DIR/aars/test"

# 2. make AAPT2-era library resources acceptable to aapt v1; declare every @+id/ up front
libres=(); for d in "$AARS"/*/; do [ -d "$d/res" ] && libres+=("${d%/}/res"); done
mkdir -p "$BUILD_DIR/res-fix"
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' \
  | sort -u > "$BUILD_DIR/res-fix/framework-attrs.txt"
"$JAVA" "$TOOL" 29 "$BUILD_DIR/res-fix/framework-attrs.txt" "$BUILD_DIR/res-fix" "$BASE_DIR/src/main/res" "${libres[@]}"

# 3. aapt: app res first (highest priority), then libraries, then the generated ids
args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$BASE_DIR/src/main/AndroidManifest.xml"
      -I "$FW" -J "$GEN" -F "$BUILD_DIR/resources.ap_"
      -S "$BASE_DIR/src/main/res")
# the app's other packages that import an R class get a full copy of it; libraries get theirs from R.txt (step 4)
extra=()
[ -n "${EXTRA_APP_PACKAGES_FILE:-}" ] && mapfile -t extra < <(sed 's/#.*//; /^[[:space:]]*$/d; s/[[:space:]]//g' "$EXTRA_APP_PACKAGES_FILE")
for d in "$AARS"/*/; do
  [ -d "$d/res" ] && args+=(-S "${d%/}/res")
done
# pin the ids that the given R sources hold (src/main/java/**/R.java) to their values
mapfile -t givenR < <(find "$BASE_DIR/src/main/java" -name 'R.java' -o -name 'R.[0-9].java')
mkdir -p "$BUILD_DIR/res-pin/values"
"$JAVA" "$TOOL" --public "$BUILD_DIR/res-pin/values/public.xml" "$BASE_DIR/src/main/res" "${givenR[@]}"
args+=(-S "$BUILD_DIR/res-fix/res" -S "$BUILD_DIR/res-pin")
[ -d "$BASE_DIR/src/main/assets" ] && args+=(-A "$BASE_DIR/src/main/assets")
[ ${#extra[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
rm -rf "$GEN"; mkdir -p "$GEN"
echo "aapt ${args[*]}" > "$BUILD_DIR/aapt-command.txt"
aapt "${args[@]}"

# 4. strip javadoc from R.java, add Styleable_android_X aliases for attrs removed in step 2
"$JAVA" "$TOOL" --patch-r "$GEN" "$BUILD_DIR/res-fix"
"$JAVA" "$TOOL" --lib-r "$GEN" "$APP_PACKAGE" "$AARS"
