#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. the source trees javac and kotlinc compile: src/main/java and the stand-ins in stubs/ (all but
#     stubs/server, which is test-only), less the files listed in the pom's compile.excludes; and
#     src/test/java with stubs/server, less those in test.excludes;
#  2. the AARs Maven copied to target/aars: their classes go to target/classes, and the few built
#     against the old support library are moved onto AndroidX names first (what Jetifier does);
#  3. R for the app and every library package, and target/resources.ap_, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src-main"; mkdir -p "$T/src-main"
cp -al src/main/java/. "$T/src-main/"
for d in $(ls -d stubs/*/ 2>/dev/null); do
  [ "$d" = "stubs/server/" ] && continue
  cp -al "$d". "$T/src-main/"
done
for f in ${COMPILE_EXCLUDES:-}; do rm -f "$T/src-main/$f"; done
# the tests, with the backend stand-in, less the pom's test.excludes
rm -rf "$T/src-test"; mkdir -p "$T/src-test"
cp -al src/test/java/. "$T/src-test/"
[ -d stubs/server ] && cp -al stubs/server/. "$T/src-test/"
for f in ${TEST_EXCLUDES:-}; do rm -f "$T/src-test/$f"; done

JARJAR_CP=$(ls "$T"/jarjar/*.jar | tr '\n' ':')
RULES="$T/jetify.rules"
cat > "$RULES" <<'RULES'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v4.content.ContextCompat* androidx.core.content.ContextCompat@1
rule android.support.v4.content.res.** androidx.core.content.res.@1
rule android.support.v4.graphics.drawable.** androidx.core.graphics.drawable.@1
rule android.support.v4.graphics.ColorUtils* androidx.core.graphics.ColorUtils@1
rule android.support.v4.util.SimpleArrayMap* androidx.collection.SimpleArrayMap@1
rule android.support.v4.util.SparseArrayCompat* androidx.collection.SparseArrayCompat@1
rule android.support.v4.view.ViewCompat* androidx.core.view.ViewCompat@1
rule android.support.v4.view.animation.PathInterpolatorCompat* androidx.core.view.animation.PathInterpolatorCompat@1
rule android.support.v4.widget.NestedScrollView* androidx.core.widget.NestedScrollView@1
rule android.support.v4.widget.TextViewCompat* androidx.core.widget.TextViewCompat@1
rule android.support.v7.widget.AppCompat* androidx.appcompat.widget.AppCompat@1
rule android.support.v7.widget.TintTypedArray* androidx.appcompat.widget.TintTypedArray@1
rule android.support.v7.widget.helper.** androidx.recyclerview.widget.@1
rule android.support.v7.widget.** androidx.recyclerview.widget.@1
RULES

# the AARs built against the old support library
JETIFY="com.afollestad.material-dialogs.core com.yanzhenjie.recyclerview-swipe me.zhanghai.android.materialprogressbar.library"
mkdir -p "$T/classes" "$T/aar"
SRES=()
PKGS=()
STAMP="$T/aar/.done"
FRESH=1
[ -f "$STAMP" ] && [ -z "$(find "$T/aars" -newer "$STAMP" -name '*.aar')" ] && [ -f "$T/classes/.aar-classes" ] && FRESH=0
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ $FRESH = 1 ]; then
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    if [[ " $JETIFY " == *" $name "* ]]; then
      java -cp "$JARJAR_CP" org.pantsbuild.jarjar.Main process "$RULES" "$dir/classes.jar" "$dir/classes-x.jar"
      mv "$dir/classes-x.jar" "$dir/classes.jar"
    fi
    unzip -qo "$dir/classes.jar" -d "$T/classes"
  fi
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  { grep -rl 'android\.support\.v7\.widget\.' "$dir/res" 2>/dev/null || true; } | xargs -r sed -i \
      -e 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g' \
      -e 's/android\.support\.v7\.widget\.AppCompat/androidx.appcompat.widget.AppCompat/g'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    SRES+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done

rm -rf "$T/classes/META-INF"; touch "$T/classes/.aar-classes" "$STAMP"
mkdir -p "$T/generated-sources/r"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${SRES[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
