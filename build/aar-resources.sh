#!/usr/bin/env bash
# Turns the AAR dependencies that maven-dependency-plugin copied into target/aar-libs (main) and
# target/aar-libs-test (test) into what javac, aapt and Robolectric need:
#   1. classes.jar (+ libs/*.jar) of each main AAR  -> unpacked into target/classes
#      classes.jar of each test AAR                  -> unpacked into target/test-classes
#   2. res/ of every main AAR, patched for aapt1, + src/main/res -> aapt package
#        -> target/generated-sources/aapt/<app package>/R.java   (app R, final ids)
#        -> target/resources.ap_                                  (binary resources for Robolectric)
#        -> target/aapt/R.txt                                     (all symbols)
#   3. one compact R.java per library package (symbols of that AAR's R.txt, values from R.txt)
#      and one full R.java per package named in EXTRA_R_PACKAGES (e.g. com.module)
#   4. target/generated-test-resources/robolectric/com/android/tools/test_config.properties
#
# Usage: aar-resources.sh <basedir> <extra R packages, colon separated, may be empty> [build dir]
# Needs: aapt and /usr/share/android-framework-res/framework-res.apk (Debian packages aapt,
#        android-framework-res), unzip, sed, awk.
set -euo pipefail

BASE=$(cd "$1" && pwd)
EXTRA_R_PACKAGES=${2:-}
T=${3:-$BASE/target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
X=$T/aar                       # unpacked AARs
GEN=$T/generated-sources/aapt  # R.java files
SYM=$T/aapt                    # R.txt
CFG=$T/generated-test-resources/robolectric/com/android/tools
rm -rf "$X" "$GEN" "$SYM"
mkdir -p "$X" "$GEN" "$SYM" "$CFG" "$T/classes" "$T/test-classes"

# ---- 1. classes --------------------------------------------------------------------------
unpack_classes() { # <aar dir> <dest classes dir>
  [ -f "$1/classes.jar" ] && unzip -qo "$1/classes.jar" -d "$2"
  for j in "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  rm -f "$2/META-INF/MANIFEST.MF"
  return 0
}
RES_DIRS=()
LIB_PKGS=()
for aar in $(ls "$T"/aar-libs/*.aar 2>/dev/null | sort); do
  name=$(basename "$aar" .aar)
  d=$X/$name
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$T/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ]; then LIB_PKGS+=("$pkg:$d/R.txt"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_DIRS+=("$d/res"); fi
done
# aar-libs-test holds every AAR of the test class path (the dependency plugin cannot select
# test scope alone): take only those that are not main AARs (androidx.test:monitor, ...).
for aar in $(ls "$T"/aar-libs-test/*.aar 2>/dev/null | sort); do
  [ -f "$T/aar-libs/$(basename "$aar")" ] && continue
  d=$X/test/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$T/test-classes"
done

# ---- 2. patch AAR resources for aapt1 (they were written for aapt2) ----------------------
# <id name="x"/>                 -> <item type="id" name="x"/>
# <attr name="android:x" format> -> no format (aapt1: "Attribute android:x has already been defined")
# "@id/x" in layouts/menus/xml   -> "@+id/x" (aapt2 allows forward references to ids, aapt1 does not)
if [ ${#RES_DIRS[@]} -gt 0 ]; then
  find "${RES_DIRS[@]}" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "${RES_DIRS[@]}" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
fi

# ---- 3. aapt -----------------------------------------------------------------------------
S_ARGS=()
[ -d "$APP_RES" ] && S_ARGS+=(-S "$APP_RES")      # first -S wins on conflicts
for r in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$r"); done
A_ARGS=()
[ -d "$APP_ASSETS" ] && A_ARGS+=(-A "$APP_ASSETS")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --output-text-symbols "$SYM" \
  -F "$T/resources.ap_"

# ---- 4. R classes for library packages and extra packages --------------------------------
gen_r() { # <package> <symbols file or "ALL">
  local pkg=$1 want=$2 dir
  dir=$GEN/$(echo "$pkg" | tr . /)
  mkdir -p "$dir"
  awk -v pkg="$pkg" -v want="$want" -v all="$SYM/R.txt" '
    BEGIN {
      while ((getline line < all) > 0) {
        split(line, f, " "); key = f[2] " " f[3]
        if (!(key in val)) { order[++n] = key }
        v = line; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; typ[key] = f[1]
      }
      if (want != "ALL") {
        while ((getline line < want) > 0) { split(line, f, " "); keep[f[2] " " f[3]] = 1 }
      }
      print "/* Generated by aar-resources.sh from aapt R.txt. Do not edit. */"
      print "package " pkg ";"
      print "public final class R {"
      print "  private R() {}"
      ncls = 0
      for (i = 1; i <= n; i++) {
        k = order[i]; split(k, p, " ")
        if (want != "ALL" && !(k in keep)) continue
        if (!(p[1] in seen)) { seen[p[1]] = 1; cls[++ncls] = p[1] }
        body[p[1]] = body[p[1]] "    public static final " typ[k] " " p[2] " = " val[k] ";\n"
      }
      for (c = 1; c <= ncls; c++) {
        printf "  public static final class %s {\n    private %s() {}\n%s  }\n", cls[c], cls[c], body[cls[c]]
      }
      print "}"
    }' > "$dir/R.java"
}
for entry in "${LIB_PKGS[@]}"; do gen_r "${entry%%:*}" "${entry#*:}"; done
# Symbols a library's R.txt names but the merged resources lack are left out of its R class. They
# are normally stale transitive symbols (e.g. constraintlayout 2.0.4 lists appcompat 1.2.0
# drawables that appcompat 1.3.1 dropped); a NoSuchFieldError at run time would point here.
MISSING=$(awk 'NR==FNR { have[$2 " " $3] = 1; next } !(($2 " " $3) in have) { print $2 "/" $3 }' \
  "$SYM/R.txt" $(for e in "${LIB_PKGS[@]}"; do echo "${e#*:}"; done) | sort -u)
[ -n "$MISSING" ] && echo "aar-resources: $(echo "$MISSING" | wc -l) library R.txt symbols not in the merged resources (left out): $(echo $MISSING | cut -c1-300)"
IFS=: read -r -a EXTRA <<< "$EXTRA_R_PACKAGES"
for pkg in "${EXTRA[@]}"; do [ -n "$pkg" ] && gen_r "$pkg" ALL; done

# ---- 5. Robolectric build-system config (read from the test class path) -------------------
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "aar-resources: ${#RES_DIRS[@]} AAR res dirs, ${#LIB_PKGS[@]} library R classes, extra R: ${EXTRA_R_PACKAGES:-none}"
