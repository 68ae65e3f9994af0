#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/values*/*.xml into the forms Debian's aapt (v0.2) reads:
<id name="x"/> becomes <item type="id" name="x"/>; each <macro> is put in place of its @macro/ uses
(in every res file) and dropped; a framework attribute (android:x) declared with a format in a
styleable loses the format; outside values, "@id/x" becomes "@+id/x" (aapt2 allows ids used before
they are declared, aapt does not); a <dimen> given as a fraction becomes a fraction item.""" 
import glob, re, sys

res = sys.argv[1]
files = glob.glob(f"{res}/values*/*.xml")
macros = {}
for path in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
        macros[name] = value
for path in glob.glob(f"{res}/*/*.xml"):
    values = "/values" in path
    text = open(path, encoding="utf-8").read()
    new = text if not values else re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'<attr format="[^"]+" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if not values:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
