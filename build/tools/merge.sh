#!/usr/bin/env bash
# merge.sh BRANCH: merge a helper branch into the current checkout and commit. build/excluded.txt
# is merged as a set against the merge base: a line either side took off stays off, a line either
# side put on stays on, unless the other side took it off (bringing a file in wins).
set -u
b=$1
base=$(git merge-base HEAD "$b")
git show "$base":build/excluded.txt | sort -u > /tmp/ex-base
git show HEAD:build/excluded.txt | sort -u > /tmp/ex-ours
git show "$b":build/excluded.txt | sort -u > /tmp/ex-theirs
if ! git merge --no-ff --no-commit "$b" >/tmp/merge-$b.log 2>&1; then
  if grep -q "fatal" /tmp/merge-$b.log; then cat /tmp/merge-$b.log; exit 1; fi
fi
python3 - <<'PY'
r = lambda f: set(l.strip() for l in open(f) if l.strip())
base, ours, theirs = r("/tmp/ex-base"), r("/tmp/ex-ours"), r("/tmp/ex-theirs")
removed = (base - ours) | (base - theirs)
added = (ours - base) | (theirs - base)
out = ((base | added) - removed) - ((ours - theirs) & (base - theirs)) - ((theirs - ours) & (base - ours))
open("build/excluded.txt", "w").write("".join(l + "\n" for l in sorted(out)))
PY
git add build/excluded.txt
u=$(git diff --name-only --diff-filter=U)
if [ -n "$u" ]; then echo "CONFLICTS: $u"; exit 2; fi
git commit -qm "Merge $b" && echo "merged $b"
