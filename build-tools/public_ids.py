#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource that src/main/res defines and that the
first commit's com.selnotro.atwork.R holds keeps the number R holds, so the code that reads that R
and the code that reads the R made by aapt agree. Run by build-tools/prepare.sh before aapt."""
import os, re, sys

ROOT = os.path.join(os.path.dirname(__file__), '..')
RES = os.path.join(ROOT, 'src/main/res')
R_JAVA = os.path.join(ROOT, 'src/main/java/com/selnotro/atwork/R.java')
OUT = os.path.join(RES, 'values/public.xml')


def committed_ids():
    ids, kind = {}, None
    for line in open(R_JAVA, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
        if m and kind:
            ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def defined():
    names = set()
    for d in os.listdir(RES):
        path = os.path.join(RES, d)
        kind = d.split('-')[0]
        for f in os.listdir(path):
            full = os.path.join(path, f)
            text = open(full, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
            if kind == 'values':
                if f == 'public.xml':
                    continue
                for t, n in re.findall(r'<(string|color|dimen|style|array|string-array|integer-array|integer|bool|plurals|attr|declare-styleable|drawable)\s[^>]*name="([^"]+)"', text):
                    t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(t, t)
                    names.add((t, n.replace('.', '_')))
                for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text) + [(t, n) for n, t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text)]:
                    names.add((t, n))
            else:
                names.add((kind, f.split('.')[0]))
            for n in []:  # an @+id in a layout is not yet defined when aapt reads public.xml
                names.add(('id', n))
    return names


def main():
    ids = committed_ids()
    rows = sorted((ids[k], k) for k in defined() if k in ids)
    with open(OUT, 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build-tools/public_ids.py: the numbers com.selnotro.atwork.R holds. -->\n<resources>\n')
        for value, (kind, name) in rows:
            out.write(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>\n')
        out.write('</resources>\n')


if __name__ == '__main__':
    sys.exit(main())
