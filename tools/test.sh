#!/usr/bin/env bash
# README's test command: AAR classes/resources, then build and run every test.
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/android-libs.sh
# Kotlin compiles in-process (no daemon left behind); C2 JIT on
export MAVEN_OPTS="${MAVEN_OPTS_CI:--Xmx4g -XX:+UseParallelGC}"
mvn -B -Dkotlin.compiler.daemon=false verify "$@"
