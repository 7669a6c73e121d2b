#!/usr/bin/env python3
"""Maintenance tool (NOT needed by the build): resolves an Android/AAR dependency graph from Maven
POMs the way Gradle would ('highest version wins', POM <dependencyManagement> and BOMs as constraints,
KMP root artifacts replaced by their -android/-jvm variant, jar-typed references to AARs fixed), and
writes a flat <dependency> list (each with exclusions *:*) to paste into pom.xml.
Usage: resolve.py roots.txt [out.xml]
  roots.txt lines: group:artifact:version:type:scope | bom:group:artifact:version | force:group:artifact:version
Needs mvn (fetches missing POMs into $M2, default ~/.m2/repository)."""
import os, re, sys, subprocess, xml.etree.ElementTree as ET
M2 = os.path.expanduser(os.environ.get('M2', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'
FETCH = os.path.join(os.environ.get('TMPDIR', '/tmp'), 'resolve-fetch')
OUT = sys.argv[2] if len(sys.argv) > 2 else 'locked-deps.xml'

def vkey(v):
    out = []
    for t in re.split(r'[.\-]', v):
        if t.isdigit(): out.append((2, int(t), ''))
        else:
            q = t.lower(); order = {'alpha':0,'a':0,'beta':1,'b':1,'rc':2,'cr':2}
            m = re.match(r'([a-z]+)(\d*)', q)
            if m and m.group(1) in order: out.append((0, order[m.group(1)], m.group(2)))
            elif q in ('jre','android'): out.append((1, 0, q))
            else: out.append((1, 0, q))
    return out
def vmax(a, b):
    ka, kb = vkey(a), vkey(b)
    # pad: release > qualifier
    n = max(len(ka), len(kb))
    ka += [(1.5, 0, '')] * (n-len(ka)); kb += [(1.5,0,'')]*(n-len(kb))
    return a if ka >= kb else b

def pom_path(g, a, v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def t(e, name):
    x = e.find(NS+name)
    if x is None: x = e.find(name)
    return x.text.strip() if x is not None and x.text else None

_cache = {}
def read_pom(g, a, v):
    k = (g,a,v)
    if k in _cache: return _cache[k]
    p = pom_path(g,a,v)
    if not os.path.exists(p): return None
    root = ET.parse(p).getroot()
    props = {'project.version': v, 'project.groupId': g, 'version': v, 'pom.version': v}
    parent = root.find(NS+'parent')
    pdm = {}
    if parent is not None:
        pg, pa, pv = t(parent,'groupId'), t(parent,'artifactId'), t(parent,'version')
        props['project.parent.version'] = pv
        pp = read_pom(pg, pa, pv)
        if pp is None: _missing.add((pg,pa,pv)); 
        else:
            props = {**pp['props'], **props}; pdm = dict(pp['dm'])
    pr = root.find(NS+'properties')
    if pr is not None:
        for c in pr: props[c.tag.replace(NS,'')] = (c.text or '').strip()
    def interp(s):
        if s is None: return None
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    dm = dict(pdm)
    dme = root.find(NS+'dependencyManagement')
    if dme is not None:
        for d in dme.iter(NS+'dependency'):
            ig, ia, iv = interp(t(d,'groupId')), interp(t(d,'artifactId')), interp(t(d,'version'))
            if (t(d,'scope') or '') == 'import':
                bom = read_pom(ig, ia, iv)
                if bom is None: _missing.add((ig, ia, iv))
                else:
                    for k2, v2 in bom['dm'].items(): dm.setdefault(k2, v2)
                continue
            dm[(ig, ia)] = iv
    deps = []
    de = root.find(NS+'dependencies')
    if de is not None:
        for d in de.findall(NS+'dependency'):
            dg, da = interp(t(d,'groupId')), interp(t(d,'artifactId'))
            dv = interp(t(d,'version')) or dm.get((dg,da))
            sc = t(d,'scope') or 'compile'; ty = t(d,'type') or 'jar'
            opt = (t(d,'optional') or 'false') == 'true'
            if sc in ('test','provided','system','import') or opt: continue
            deps.append((dg, da, dv, ty, sc))
    r = {'props': props, 'dm': dm, 'deps': deps, 'packaging': t(root,'packaging') or 'jar'}
    _cache[k] = r
    return r

_missing = set()
def fetch(coords):
    os.makedirs(FETCH, exist_ok=True)
    coords = list(coords)
    while coords:   # the registry lacks some versions: drop those it names and fetch the rest again
        with open(FETCH+'/pom.xml','w') as f:
            f.write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>f</artifactId><version>1</version><dependencies>')
            for g,a,v in coords:
                f.write(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
            f.write('</dependencies></project>')
        r = subprocess.run(['mvn','-B','-fae','dependency:resolve','-Dmaven.repo.local='+M2], cwd=FETCH, capture_output=True, text=True)
        if not r.returncode: return
        bad = set(re.findall(r'([\w.\-]+):([\w.\-]+):pom:([\w.\-]+)', r.stdout.split('could not be resolved:', 1)[-1]))
        print('fetch: not found: ' + ' '.join(':'.join(x) for x in sorted(bad)), file=sys.stderr)
        left = [c for c in coords if tuple(c) not in bad]
        if len(left) == len(coords): return
        coords = left

def parse_range(v):
    if v is None: return None
    m = re.fullmatch(r'\[([^,\]]+)(,\s*\1)?\]', v)
    if m: return m.group(1)
    m = re.fullmatch(r'[\[(]([^,]*),([^\])]*)[\])]', v)
    if m: return m.group(1) or m.group(2)
    return v

lines_in = [l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
roots = [l.split(':') for l in lines_in if not l.startswith(('force:', 'bom:'))]
boms = [l.split(':')[1:] for l in lines_in if l.startswith('bom:')]   # like Gradle platform(): versions join 'highest wins'
forced = {(l.split(':')[1], l.split(':')[2]): l.split(':')[3] for l in lines_in if l.startswith('force:')}
selected = {}
tried = set()
for it in range(40):
    requests = {}; edges = []; scope_of = {}; types = {}; need = set(); constraints = {}
    stack = [(g,a,v,ty,sc,None) for g,a,v,ty,sc in roots]
    seen = set()
    while stack:
        g,a,v,ty,sc,par = stack.pop()
        v = parse_range(v)
        if v is None: print('no version', g,a,'from',par, file=sys.stderr) if it==0 else None; continue
        requests[(g,a)] = vmax(requests.get((g,a), v), v)
        types.setdefault((g,a), set()).add(ty)
        edges.append((par, (g,a), ty))
        # scope: compile wins over test
        prev = scope_of.get((g,a)); scope_of[(g,a)] = 'compile' if (prev=='compile' or sc!='test') else 'test'
        sv = selected.get((g,a), v)
        key = (g,a,sv,sc=='test')
        if key in seen: continue
        seen.add(key)
        pom = read_pom(g,a,sv)
        if pom is None: need.add((g,a,sv)); continue
        for (cg,ca),cv in pom['dm'].items():
            cv = parse_range(cv)
            if cv and not cv.startswith('$'): constraints.setdefault((cg,ca), []).append(cv)
        for dg,da,dv,dty,dsc in pom['deps']:
            stack.append((dg,da,dv,dty,'test' if sc=='test' else 'compile',(g,a)))
    need |= _missing; _missing.clear()
    need -= tried
    if need:
        tried.update(need)
        print(f'iter {it}: fetching {len(need)} poms', file=sys.stderr); fetch(sorted(need)); _cache.clear(); continue
    for bg, ba, bv in boms:
        bp = read_pom(bg, ba, bv)
        if bp is None: need.add((bg, ba, bv)); continue
        for ga2, v2 in bp['dm'].items(): constraints.setdefault(ga2, []).append(v2)
    if need:
        tried.update(need - tried); fetch(sorted(need)); _cache.clear(); continue
    for ga, vs in constraints.items():
        if ga in requests:
            for cv in vs: requests[ga] = vmax(requests[ga], cv)
    requests.update({ga: v for ga, v in forced.items() if ga in requests})
    if requests == selected: break
    selected = requests
    print(f'iter {it}: {len(selected)} nodes', file=sys.stderr)

missing_sel = [(g,a,v) for (g,a),v in selected.items() if read_pom(g,a,v) is None]
for g,a,v in missing_sel:
    print('MISSING selected', g,a,v, 'requested by', sorted(set(p for p,c,ty in edges if c==(g,a) and p)), file=sys.stderr)
def packaging(g,a):
    p = read_pom(g,a,selected[(g,a)]); return p['packaging'] if p else '?'
out = []
for (g,a),v in sorted(selected.items()):
    out.append({'g':g,'a':a,'v':v,'types':sorted(types[(g,a)]),'packaging':packaging(g,a),'scope':scope_of[(g,a)]})
for n in out: print(f"{n['g']}:{n['a']}:{n['v']} types={','.join(n['types'])} packaging={n['packaging']} scope={n['scope']}")

# ---- emit a flat, locked <dependency> list (no transitive resolution by Maven) ----
root_gas = {(g,a) for g,a,v,ty,sc in roots}
def is_direct(g,a): return (g,a) in root_gas or (g, re.sub(r'-(android|jvm)$', '', a)) in root_gas
def pomtext(g,a,v): return open(pom_path(g,a,v)).read()
def is_kmp_root(g,a,v):
    return re.search(r'<artifactId>'+re.escape(a)+r'-(android|jvm)</artifactId>', pomtext(g,a,v)) is not None
SKIP = {('org.json','json')}   # Android (android-all) provides org.json
groups = {}
for (g,a),v in sorted(selected.items()):
    if (g,a) in SKIP: continue
    if g == 'org.jetbrains.kotlin' and a != 'kotlin-stdlib': continue   # stdlib-jdk7/jdk8/common are empty in 2.x
    pk = packaging(g,a)
    if pk == 'pom' or is_kmp_root(g,a,v): continue                      # KMP root / BOM-like: use the -android/-jvm artifact
    ty = '<type>aar</type>' if pk == 'aar' else ''
    sc = scope_of[(g,a)]
    key = (sc, 'direct' if is_direct(g,a) else 'transitive')
    groups.setdefault(key, []).append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}' + ('<scope>test</scope>' if sc == 'test' else '') + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
with open(OUT,'w') as f:
    f.write('    <!-- ===== LOCKED dependency list, generated by tools/resolve.py (Gradle-like "highest version wins"); every entry\n')
    f.write('         excludes *:* so Maven does no transitive resolution and no version mediation of its own ===== -->\n')
    for key, title in [(('compile','direct'),'compile: requested by the app'), (('compile','transitive'),'compile: transitive'),
                       (('test','direct'),'test: requested by the tests'), (('test','transitive'),'test: transitive')]:
        f.write(f'    <!-- {title} -->\n' + '\n'.join(groups.get(key, [])) + '\n')
print({k: len(v) for k, v in groups.items()}, file=sys.stderr)
