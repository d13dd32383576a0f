#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): sources.sh <basedir> <build dir>
# The app's sources: src/main/java less each file named in sources-excluded.txt (a path a line,
# relative to the root), as hard links in <build dir>/app-src.
set -euo pipefail
base=${1:?}; target=${2:?}
rm -rf "$target/app-src"; mkdir -p "$target"
cp -al "$base/src/main/java" "$target/app-src"
if [ -f "$base/sources-excluded.txt" ]; then
  sed -n 's|^src/main/java/||p' "$base/sources-excluded.txt" | (cd "$target/app-src" && xargs -r rm -f)
fi
