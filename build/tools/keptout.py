#!/usr/bin/env python3
"""Prints the README section naming each file kept out of the build, with why (from its imports)."""
import os, re, subprocess, collections
root = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
src, stubs = os.path.join(root, "src/main/java"), os.path.join(root, "stubs")
excl = [l.strip() for l in open(os.path.join(root, "build/excluded.txt")) if l.strip()]
exset = set(excl)
LIB = re.compile(r"^(android|java|javax|kotlin|kotlinx|androidx|org\.json|org\.jetbrains|org\.intellij|com\.google|okhttp3|okio|retrofit2|io\.reactivex|org\.greenrobot|com\.alibaba|com\.bumptech|com\.airbnb|com\.tencent\.mm\.|com\.squareup|org\.apache|me\.drakeet|org\.osgi|org\.reactivestreams|dalvik|org\.xmlpull|org\.w3c|org\.xml)\b")
def where(fqn):
    parts = fqn.split(".")
    for i in range(len(parts), 0, -1):
        p = "/".join(parts[:i])
        for base in (src, stubs):
            for ext in (".java", ".kt"):
                if os.path.exists(os.path.join(base, p + ext)):
                    return ("src" if base == src else "stubs", p + ext)
        if i < len(parts) and os.path.isdir(os.path.join(src, p)) and i == len(parts) - 1 and parts[-1][:1].islower():
            return ("pkgfun", p)
    return None
out = collections.OrderedDict()
for f in sorted(excl):
    path = os.path.join(src, f)
    if not os.path.exists(path):
        continue
    text = open(path, encoding="utf-8", errors="replace").read()
    missing, kept = [], []
    for imp in re.findall(r"^import\s+(?:static\s+)?([\w.]+)", text, re.M):
        if LIB.match(imp) or imp.endswith(".R") or ".R." in imp:
            continue
        w = where(imp)
        if w is None:
            missing.append(imp)
        elif w[0] == "src" and w[1] in exset:
            kept.append(w[1].rsplit(".", 1)[0].replace("/", "."))
    if re.search(r"\.2\.(java|kt)$", f):
        why = "a second copy of the class in " + re.sub(r"\.2\.(java|kt)$", r".\1", f) + "; only that one is built (when it compiles)"
    elif missing:
        why = "missing " + ", ".join(missing[:3]) + (f" and {len(missing) - 3} more" if len(missing) > 3 else "")
    elif kept:
        why = "uses kept-out " + ", ".join(sorted(set(kept))[:3]) + (" and more" if len(set(kept)) > 3 else "")
    else:
        why = "members or same-package classes it uses are missing"
    out[f] = why
for f, why in out.items():
    print(f"- `{f}`: {why}")
