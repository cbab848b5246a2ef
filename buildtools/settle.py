#!/usr/bin/env python3
"""Brings files into the build (build/excluded.txt). Fixpoint: start from (all files | given list), compile, drop files with errors, repeat.
usage: settle.py [--build-dir DIR] [--try FILE_WITH_PATHS | --all] [--write] [--show]
Each round's compiler output is kept in DIR-roundN.log; --show prints the error lines of the
files in the --try list (round 0 and later) as they are dropped.
Without --write, prints the result; with --write, rewrites build/excluded.txt (under flock).
Paths are relative to src/main/java."""
import argparse, fcntl, os, re, subprocess, sys, time
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
if "--root" in sys.argv: ROOT = sys.argv[sys.argv.index("--root") + 1]
ap = argparse.ArgumentParser()
ap.add_argument("--build-dir", default="target-settle")
ap.add_argument("--try", dest="tryf")
ap.add_argument("--all", action="store_true")
ap.add_argument("--write", action="store_true")
ap.add_argument("--show", action="store_true")
ap.add_argument("--root")
ap.add_argument("--keep-out-broken", action="store_true", help="lead only: also ADD lines for files that fail (for a snapshot clone)")
ap.add_argument("--max-rounds", type=int, default=40)
a = ap.parse_args()
src = os.path.join(ROOT, "src/main/java")
allf = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith((".kt", ".java")))
excl_path = os.path.join(ROOT, "build/excluded.txt")
cur_excl = set(l.strip() for l in open(excl_path) if l.strip())
included = set(allf) - cur_excl
if a.all: included = set(allf)
if a.tryf: included |= set(l.strip() for l in open(a.tryf) if l.strip())
bd = a.build_dir if os.path.isabs(a.build_dir) else os.path.join(ROOT, a.build_dir)
pat = re.compile(r"src-main/(\S+?\.(?:kt|java))")
dropped = set()
for rnd in range(a.max_rounds):
    # files written since the start (by anyone) come in, unless dropped here already
    now_all = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith((".kt", ".java")))
    included |= (set(now_all) - set(allf)) - dropped
    included &= set(now_all)
    allf = now_all
    tmp = os.path.join(bd + "-excl.txt")
    os.makedirs(os.path.dirname(tmp), exist_ok=True)
    open(tmp, "w").write("\n".join(sorted(set(allf) - included)) + "\n")
    t = time.time()
    subprocess.run(["rm", "-rf", os.path.join(bd, "classes")])  # no stale classes of files dropped in an earlier round
    env = dict(os.environ, MAVEN_OPTS="-Xmx4g")
    r = subprocess.run(["mvn", "-B", "-o", "-q", "compile", f"-Dbuild.dir={bd}", f"-Dexcl.file={tmp}"], cwd=ROOT, capture_output=True, text=True, env=env)
    out = r.stdout + r.stderr
    open(f"{bd}-round{rnd}.log", "w").write(out)
    bad = set()
    for line in out.splitlines():
        if "ERROR" in line or line.startswith("e:"):
            m = pat.search(line)
            if m: bad.add(m.group(1))
    bad &= included
    if a.show and a.tryf:
        mine = set(l.strip() for l in open(a.tryf) if l.strip())
        for line in out.splitlines():
            m = pat.search(line)
            if m and m.group(1) in mine and ("ERROR" in line or line.startswith("e:")):
                print("  ", line.replace("[ERROR] ", "")[:400])
    print(f"round {rnd}: {len(included)} files, rc={r.returncode}, {len(bad)} with errors, {time.time()-t:.0f}s", flush=True)
    if r.returncode == 0: break
    if not bad:
        print(out[-4000:]); sys.exit(1)
    included -= bad
    dropped |= bad
final_excl = sorted(set(allf) - included)
open(bd + "-result.txt", "w").write("\n".join(final_excl) + "\n")
print(f"compiles: {len(included)}; excluded {len(final_excl)}; result in {bd}-result.txt")
if a.write and r.returncode == 0:
    with open(excl_path + ".lock", "w") as lk:
        fcntl.flock(lk, fcntl.LOCK_EX)
        cur = set(l.strip() for l in open(excl_path) if l.strip())
        new = cur - included  # only ever removes lines
        if a.keep_out_broken: new |= set(allf) - included
        open(excl_path, "w").write("\n".join(sorted(new)) + "\n")
    print("build/excluded.txt now", len(new), "lines")
