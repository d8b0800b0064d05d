#!/usr/bin/env python3
"""Pins each resource of res/ to the id R.java gives it: writes public.xml (the resources that
res/ defines, plus every R.id) and ids.xml (every R.id as an id item) into the given values folder."""
import os
import re
import sys

r_java, res_dir, out_dir = sys.argv[1:4]
entries = []
kind = None
for line in open(r_java, encoding='utf-8'):
    m = re.search(r'public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and kind != 'styleable':
        entries.append((kind, m.group(1), int(m.group(2), 0)))

defined = set()
for folder in os.listdir(res_dir):
    path = os.path.join(res_dir, folder)
    kind = folder.split('-')[0]
    for name in os.listdir(path):
        if kind != 'values':
            defined.add((kind, name.split('.')[0]))
            continue
        text = open(os.path.join(path, name), encoding='utf-8').read()
        for tag, res_name in re.findall(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', text):
            if tag == 'item':
                continue
            if tag in ('string-array', 'integer-array'):
                tag = 'array'
            if tag == 'declare-styleable':
                continue
            defined.add((tag, res_name.replace('.', '_')))
        for res_type, res_name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
            defined.add((res_type, res_name))
        for res_name in re.findall(r'<attr\s+name="([^"]+)"', text):
            defined.add(('attr', res_name))

ids = [e for e in entries if e[0] == 'id']
with open(os.path.join(out_dir, 'ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for _, name, _ in ids:
        f.write('    <item type="id" name="%s"/>\n' % name)
    f.write('</resources>\n')
with open(os.path.join(out_dir, 'public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name, value in entries:
        if kind == 'id' or (kind, name) in defined:
            f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
    f.write('</resources>\n')
