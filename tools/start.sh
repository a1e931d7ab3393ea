#!/usr/bin/env bash
# README's start command: the stand-ins in stubs/, then the real App and MainActivity under
# Robolectric (the app's host); screenshots of the screens it settles on go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/android-libs.sh
export MAVEN_OPTS="${MAVEN_OPTS_CI:--Xmx4g -XX:+UseParallelGC}"
mvn -B -Dkotlin.compiler.daemon=false test -Dstart=true -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false "$@"
ls target/screens/ 2>/dev/null || echo "start: no screenshot yet"
