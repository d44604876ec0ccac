#!/usr/bin/env python3
"""Maven's generate-sources step for Android: unpacks the AARs that target/aars holds (classes into
target/classes, res into target/aar), makes R with Debian's aapt (v1) and writes the file through
which Robolectric finds the resources."""
import glob, os, re, shutil, subprocess, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
target = os.path.abspath('target')
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)
res_dirs, packages = [], []

for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if n.endswith('.class')])
    with open(os.path.join(out, 'AndroidManifest.xml')) as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    res = os.path.join(out, 'res')
    if not os.path.isdir(res):
        continue
    res_dirs.append(res)
    # aapt v1 rejects three bits of newer resource syntax
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        fixed = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            fixed = re.sub(r'<id name=', '<item type="id" name=', fixed)
            fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
        else:
            fixed = fixed.replace('"@id/', '"@+id/')
        if fixed != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(fixed)

r_dir = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--extra-packages', ':'.join(packages),
       '-I', FRAMEWORK, '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
for res in res_dirs:
    cmd += ['-S', res]
cmd += ['-J', r_dir, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

config = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
    f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
    f.write('android_custom_package=com.hd.wallpapers.macro\n')
