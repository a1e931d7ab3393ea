#!/usr/bin/env python3
"""Dev-time: rebuild the pom's exclusion list to the fixpoint.
usage: tools/exclusions.py [--reset]
Runs `mvn compile`, puts every source file with a compile error on the list, and repeats until the
build compiles. --reset starts from an empty list (so files that compile now come off it)."""
import os, re, shutil, subprocess, sys
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, "pom.xml")
STAGE = "target/staged-java/"
B, E = "<!-- BEGIN exclusion list -->", "<!-- END exclusion list -->"

def read():
    s = open(POM).read()
    body = s[s.index(B) + len(B):s.index(E)]
    return s, sorted(set(re.findall(r"<exclude>([^<]+)</exclude>", body)))

def write(files):
    s, _ = read()
    ind = " " * 20
    body = "\n" + "".join(f"{ind}<exclude>{f}</exclude>\n" for f in sorted(set(files))) + ind
    open(POM, "w").write(s[:s.index(B) + len(B)] + body + s[s.index(E):])

def build():
    shutil.rmtree(os.path.join(ROOT, "target", "classes"), ignore_errors=True)  # no stale classes
    env = dict(os.environ, MAVEN_OPTS=os.environ.get("MAVEN_OPTS", "-Xmx3g -XX:+UseParallelGC"))
    r = subprocess.run(["mvn", "-B", "-o", "-q", "-Dkotlin.compiler.daemon=false", "compile"], cwd=ROOT, capture_output=True, text=True, env=env)
    out = r.stdout + r.stderr
    bad = set()
    for line in out.splitlines():
        if "ERROR" not in line and not line.startswith("e:"):
            continue
        m = re.search(r"target/staged-java/([^\s:\[]+\.(?:kt|java))", line)
        if m:
            bad.add(m.group(1))
    return r.returncode, bad, out

def main():
    _, cur = read()
    if "--reset" in sys.argv:
        cur = []
    cur = set(cur)
    for i in range(60):
        write(cur)
        rc, bad, out = build()
        stub_bad = {b for b in bad if not os.path.exists(os.path.join(ROOT, "src/main/java", b))}
        bad -= stub_bad
        print(f"round {i}: rc={rc} new bad={len(bad - cur)} listed={len(cur)}", flush=True)
        if stub_bad:
            print("errors outside src/main/java (stubs?):", sorted(stub_bad)); print(out[-3000:]); sys.exit(1)
        if rc == 0:
            break
        if not (bad - cur):
            print(out[-3000:]); sys.exit(1)
        cur |= bad
    print(f"excluded: {len(cur)}")

main()
