#!/usr/bin/env python3
"""Fixpoint over build/excluded.txt, run from inside a checkout.

  fix.py                 compile; put every first-commit file with an error on the list; repeat until green
  fix.py --try P [P...]  first take off the list every line that starts with one of the prefixes P, then as above
  fix.py --all           start from an empty list (every file in), then as above (slow: ~8 iterations)

Files that the first commit lacks (written since) are never put on the list (their errors are printed instead).
Output of the last compile: target/fixlast.log
"""
import re, subprocess, sys, os
root = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
excl = os.path.join(root, "build/excluded.txt")
src = os.path.join(root, "src/main/java")
first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], cwd=root, capture_output=True, text=True).stdout.split()[-1]
firstfiles = set(subprocess.run(["git", "ls-tree", "-r", "--name-only", first, "src/main/java/"], cwd=root, capture_output=True, text=True).stdout.split())
keep = set(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs) - set(p[len("src/main/java/"):] for p in firstfiles)
args = sys.argv[1:]
cur = [l.strip() for l in open(excl) if l.strip()]
if args[:1] == ["--all"]:
    cur = [l for l in cur if l in keep]
elif args[:1] == ["--try"]:
    cur = [l for l in cur if not any(l.startswith(p) for p in args[1:])]
with open(excl, "w") as f:
    f.write("".join(l + "\n" for l in sorted(set(cur))))
for it in range(40):
    out = subprocess.run(["mvn", "-o", "compile"], cwd=root, capture_output=True, text=True).stdout
    os.makedirs(os.path.join(root, "target"), exist_ok=True)
    open(os.path.join(root, "target/fixlast.log"), "w").write(out)
    if "BUILD SUCCESS" in out:
        print("BUILD SUCCESS after", it, "rounds;", len(cur), "files on the list"); break
    errs = "\n".join(l for l in out.splitlines() if "ERROR" in l)
    bad = set(re.findall(r"target/src-main/([^:\s\]]+\.(?:java|kt))", errs))
    for cls in re.findall(r"class ([\w.]+), unresolved supertypes", out):
        p = cls.replace(".", "/")
        for ext in (".java", ".kt"):
            if os.path.exists(os.path.join(src, p + ext)): bad.add(p + ext)
    outside = sorted(set(re.findall(r"(?:/stubs/|/src/test/)[^:\s\]]+", errs)))
    kept = sorted(b for b in bad if b in keep)
    new = bad - set(cur) - keep
    print(f"round {it}: {len(bad)} files with errors, {len(new)} put on the list", flush=True)
    if kept or outside or not new:
        print("errors that the list cannot take (kept files, stubs, tests, or none new):")
        print("\n".join(l for l in out.splitlines() if "ERROR" in l and ("/stubs/" in l or "/src/test/" in l or any(k in l for k in kept) or not new))[:6000])
        if not new: break
    cur = sorted(set(cur) | new)
    with open(excl, "w") as f:
        f.write("".join(l + "\n" for l in cur))
