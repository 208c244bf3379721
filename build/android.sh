#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for; pom.xml runs them.
#   resources: unpacks the AARs (classes into target/classes, test-only AARs into target/test-classes),
#              links the resources with Debian's aapt into R.java and the resource package, and writes
#              the test_config.properties that Robolectric reads.
#   kotlin:    compiles the Kotlin sources (with stubs/android) with kotlinc and its
#              kotlin-android-extensions plugin, then copies the classes into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

case "$1" in
resources)
  rm -rf $T/aar/x
  mkdir -p $T/aar/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/assets
  res=()
  packages=com.lorsania.mendel.staging
  for aar in $T/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/x/$name
    unzip -q -o "$aar" -d "$dir"
    out=$T/test-classes
    if [ -e "$T/aar/main/$name.aar" ]; then
      out=$T/classes
      if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
      packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*'; fi
    done
  done
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J $T/generated-sources/r --custom-package com.lorsania.mendel --extra-packages "$packages" \
    -F $T/resources.ap_
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=com.lorsania.mendel
PROPERTIES
  ;;
kotlin)
  # android-all carries Kotlin 1.9 module metadata that kotlinc 1.7 refuses: compile against a copy without it.
  classpath=$(cat $T/classpath.txt)
  android_all=$(tr ':' '\n' <<< "$classpath" | grep '/android-all-')
  if [ ! -e $T/android-all.jar ]; then
    cp "$android_all" $T/android-all.jar.tmp
    zip -q -d $T/android-all.jar.tmp 'META-INF/*.kotlin_module'
    mv $T/android-all.jar.tmp $T/android-all.jar
  fi
  rm -rf $T/kotlin-classes
  java -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 1.8 -Xnullability-annotations=@android.annotation:warn \
    -Xplugin=$T/kotlinc-plugin/kotlin-android-extensions.jar \
    -P plugin:org.jetbrains.kotlin.android:package=com.lorsania.mendel \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
    -classpath "${classpath/$android_all/$PWD/$T/android-all.jar}:$T/classes" \
    -d $T/kotlin-classes src/main/java stubs/android $T/generated-sources/r
  cp -r $T/kotlin-classes/. $T/classes/
  ;;
esac
