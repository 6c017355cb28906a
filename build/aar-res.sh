#!/bin/bash
# Android resources and AAR classes for a plain Maven build, with Debian's aapt v1 (Android 10).
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies has copied
# every AAR to target/aar-files (compile+runtime scope) and target/aar-test-files (test scope, i.e. all).
#  1. unzips each AAR into target/aar/<artifactId>-<version>/ (target/aar-test/... for test-only ones)
#     and its classes (classes.jar, libs/*.jar) into target/classes (target/test-classes);
#  2. rewrites the AAR resources that aapt v1 rejects;
#  3. runs aapt: R.java for the app and for every library whose R class the libraries' bytecode
#     uses (--extra-packages), all with the same final ids, plus target/app.ap_ for Robolectric.
# Usage: aar-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
shopt -s nullglob     # a glob that matches nothing expands to nothing
B=$1 T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 1. unzip AARs and their classes ---
rm -rf "$T/aar" "$T/aar-test"; mkdir -p "$T/aar" "$T/aar-test" "$T/classes" "$T/test-classes"
for f in "$T"/aar-files/*.aar; do unzip -qo "$f" -d "$T/aar/$(basename "$f" .aar)"; done
for f in "$T"/aar-test-files/*.aar; do   # test scope brings every AAR again: keep the test-only ones
  if [ ! -f "$T/aar-files/$(basename "$f")" ]; then unzip -qo "$f" -d "$T/aar-test/$(basename "$f" .aar)"; fi; done
for j in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do unzip -qo "$j" -d "$T/classes"; done
for j in "$T"/aar-test/*/classes.jar "$T"/aar-test/*/libs/*.jar; do unzip -qo "$j" -d "$T/test-classes"; done

# --- 2. aapt v1 quirks ---
for r in "$T"/aar/*/res; do
  # resource dirs for API > 29 use attrs and colors that framework-res 29 lacks
  find "$r" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  find "$r" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
  # aapt2-only <macro> (material >= 1.7): inline every @macro/NAME, then drop the definitions
  v=$r/values/values.xml
  if [ -f "$v" ] && grep -q '<macro ' "$v"; then
    grep -ohE '<macro name="[^"]*">[^<]*</macro>' "$v" \
      | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > "$r/../macros.sed"
    grep -rlZ '@macro/' "$r" | xargs -0 -r sed -i -E -f "$r/../macros.sed"
    sed -i -E '/<macro name=/d' "$v"
  fi
  # aapt2 takes @id/x that no @+id/x declares; aapt v1 does not
  find "$r" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#="@id/#="@+id/#g'
done

# --- 3. aapt ---
S=()
for d in "$T"/aar/*/; do if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi; done
# the AAR packages whose R class some library class refers to (e.g. androidx/core/R$styleable)
for d in "$T"/aar/*/; do grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2; done \
  | sort -u | sed 's#\.#/#g; s#$#/R$#' > "$T/aar-r-refs.txt"
PKGS=$(for j in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do unzip -p "$j" '*.class'; done \
  | grep -aoF -f "$T/aar-r-refs.txt" | sort -u | sed 's#/R\$$##; s#/#.#g' | paste -sd:)
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" \
  --extra-packages "$PKGS" \
  -I "$FW" -J "$T/generated-sources/aapt" -F "$T/app.ap_"
# the javadoc is 3/4 of each R.java: dropping it halves javac's time
find "$T/generated-sources/aapt" -name R.java -exec perl -0pi -e 's#/\*\*.*?\*/##gs' {} +
