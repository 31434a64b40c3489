#!/usr/bin/env python3
"""Prints the README list of stubs/: one line per package folder, with what its files stand in for."""
import os, re, subprocess, collections
root = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
groups = collections.OrderedDict()
for d, _, fs in sorted(os.walk(os.path.join(root, "stubs"))):
    for f in sorted(fs):
        if not re.search(r"\.(java|kt)$", f):
            continue
        rel = os.path.relpath(os.path.join(d, f), root)
        pkg = os.path.relpath(d, os.path.join(root, "stubs")).replace("/", ".")
        first = open(os.path.join(d, f), encoding="utf-8").readline().strip().lstrip("/ ").strip()
        what = re.sub(r"^Stand-in for ", "", first).split(":")[0].rstrip(".")
        groups.setdefault(pkg, collections.Counter())[what] += 1
for pkg, whats in groups.items():
    names = "; ".join(w for w, _ in whats.most_common())
    print(f"- `{pkg}`: {names}")
