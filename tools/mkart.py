#!/usr/bin/env python3
"""Writes the placeholder art, sounds and levels into src/main/resources/:
outfits (sprite groups + palettes), images (their pixels), splash-*.png, audio, levels0..levels11.
Every sprite frame is a flat colour (index 1.. of its group's palette; index 0 is transparent)."""
import math, os, struct, sys, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources')
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from table10 import TABLE10

# Anchors (MIDP): 20 TOP|LEFT, 3 centre, 33 HCENTER|BOTTOM, 36 BOTTOM|LEFT, 40 BOTTOM|RIGHT, 24 TOP|RIGHT
def box(w, h, rgb, shape=None):
    return (w, h, rgb, shape)

DIGITS = ['111101101101111', '010110010010111', '111001111100111', '111001111001111',
          '101101111001001', '111100111001111', '111100111101111', '111001010010010',
          '111101111101111', '111101111001111',
          '010111111111010', '001001010100100', '000010000010000']  # 10 item, 11 slash, 12 colon
EDGES = ['t', 'l', 'b', 'r', 'tl', 'bl', 'br', 'tr']  # group 39, frames 0..7

GROUPS = {  # group id: (anchor, [frames])
    **{a: (3, [box(12, 12, (40, 60, 160)), box(12, 12, (250, 150, 30))]) for a in range(8)},  # arrows
    8: (3, [box(3, 3, (255, 0, 0)), box(5, 5, (255, 0, 0))]),            # sparks
    9: (3, [box(3, 3, (255, 255, 0)), box(5, 5, (255, 255, 0))]),
    10: (3, [box(3, 3, (0, 0, 255)), box(5, 5, (0, 0, 255))]),
    11: (3, [box(16 - 3 * i, 16 - 3 * i, (240 - 40 * i,) * 3) for i in range(4)]),  # puff
    18: (33, [box(16, 28, (40, 170, 60))]),                              # character at start/goal
    19: (33, [box(16, 28, (150, 60, 180))]),                             # the other character
    20: (33, [box(14, 14, (255, 220, 0))]),                              # pickup
    21: (3, [box(16, 16, (0, 220, 230))]),                               # hint
    22: (33, [box(12, 12, (255, 0, 200))]),                              # challenge collectible
    23: (33, [box(20, 54, (90, 90, 90)), box(20, 54, (40, 200, 40)), box(20, 54, (230, 30, 30))]),
    24: (20, [box(16, 6, (60, 60, 60))]),                                # power track
    25: (33, [box(8, 12, (230, 30, 30))]),                               # track marker
    26: (20, [box(10, 15, (90, 40, 0), ('glyph', d)) for d in DIGITS]),
    27: (20, [box(40, 40, (40, 170, 60)), box(40, 40, (150, 60, 180)), box(40, 40, (0, 220, 230))]),
    28: (40, [box(16, 16, (20, 40, 120))]),                              # pause key icon
    29: (3, [box(18, 18, c) for c in ((230, 40, 40), (250, 140, 20), (250, 220, 30))]),  # lift units
    30: (3, [box(24, 20, (130, 80, 40))]),                               # body 0
    31: (33, [box(16, 16, (30, 90, 220))]),                              # walkers
    32: (33, [box(16, 16, (20, 160, 150))]),
    33: (33, [box(20, 20, (140, 0, 0))]),                                # enemy
    34: (20, [box(32, 32, (250, 200, 120))]),                            # screen corners
    35: (36, [box(32, 32, (250, 200, 120))]),
    36: (40, [box(32, 32, (250, 200, 120))]),
    37: (24, [box(32, 32, (250, 200, 120))]),
    38: (33, [box(60, 50, (200, 150, 90))]),
    39: (20, [box(24, 24, (120, 80, 40), ('edge', e)) for e in EDGES]),  # panel border
    40: (3, [box(6, 6, c) for c in ((255, 0, 0), (255, 128, 0), (255, 255, 0), (0, 200, 0),
                                      (0, 128, 255), (128, 0, 255), (255, 0, 255))]),
    41: (20, [box(14, 27, (170, 200, 240)), box(14, 27, (170, 200, 240)), box(14, 27, (120, 150, 200))]),
    42: (20, [box(14, 27, (250, 170, 60)), box(14, 27, (250, 170, 60)), box(14, 27, (210, 130, 30))]),
    43: (20, [box(8, 23, (170, 200, 240)), box(8, 23, (170, 200, 240)), box(8, 23, (120, 150, 200))]),
    44: (20, [box(8, 23, (250, 170, 60)), box(8, 23, (250, 170, 60)), box(8, 23, (210, 130, 30))]),
    45: (3, [box(22, 22, (255, 200, 0)), box(22, 22, (150, 150, 150))]),  # rank stars
    # tile sets of the levels: frame 8 bumper block, frame 9 wind marker (frames 0-7 are flat fills)
    **{46 + l: (20, [box(24, 24, (200, 40, 40)), box(24, 24, (255, 255, 255), ('dot', 6))])
       for l in range(12)},
    62: (3, [box(48, 48, (250, 150, 30))]),                              # sound prompt picture
}

def pixels(w, h, shape):
    def on(x, y):
        if shape is None:
            return True
        kind, arg = shape
        if kind == 'glyph':
            return x < 9 and arg[y // 3 * 3 + x // 3] == '1'
        if kind == 'dot':
            return abs(2 * x + 1 - w) < arg and abs(2 * y + 1 - h) < arg
        return ('t' in arg and y < 3) or ('b' in arg and y >= h - 3) or \
               ('l' in arg and x < 3) or ('r' in arg and x >= w - 3)
    return bytes(1 if on(x, y) else 0 for y in range(h) for x in range(w))

def outfits_and_images():
    flags, heads, blocks, palettes = b'', b'', b'', b''
    n = 0
    for gid in range(63):
        anchor, frames = GROUPS.get(gid, (20, []))
        cols = [(0, 0, 0)]
        for w, h, rgb, shape in frames:
            if rgb not in cols:
                cols.append(rgb)
        w0, h0 = (frames[0][0], frames[0][1]) if frames else (0, 0)
        heads += struct.pack('>7hHH', gid, anchor, 0, 0, 0, w0, h0, 0, len(frames))
        for w, h, rgb, shape in frames:
            heads += struct.pack('>h', n)
            flags += struct.pack('>BH', 0, n)         # no rotation; pixel block n (one per image)
            blocks += struct.pack('>HH', w, h) + bytes(cols.index(rgb) * p for p in pixels(w, h, shape))
            n += 1
        palettes += struct.pack('>H', len(cols)) + b''.join(bytes(c) for c in cols)
    outfits = b'\0' * 3 + struct.pack('>H', n) + flags + struct.pack('>HB', 63, 0) + heads \
        + struct.pack('>H', 63) + palettes
    return outfits, b'\0' * 5 + blocks

def png(w, h, rgb):
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')

def wav(freqs, ms):
    """8 kHz 8-bit mono PCM, one plain sine tone per frequency, ms each."""
    data = bytes(int(128 + 60 * math.sin(2 * math.pi * f * i / 8000))
                 for f in freqs for i in range(8 * ms))
    return b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' \
        + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 8000, 1, 8) + b'data' + struct.pack('<I', len(data)) + data

def audio():
    # entry: present, loop flag (SoundEntry.loops), channel 1 (the only one played), priority, v3, flag1, source -1, data
    sounds = [wav([880], 120),                    # 0: menu sound
              wav([523, 659, 784], 120)]          # 1: level start
    out = b'\0' * 3 + bytes([len(sounds)])
    for prio, data in enumerate(sounds):
        out += struct.pack('>??BBB?b', True, False, 1, prio + 1, 0, False, -1) + struct.pack('>i', len(data)) + data
    return out

# Levels. Each file /levelsN holds level N: entry 0 the normal part, entry 1 the flying part.
# '#' ground (tile 1), S start (30), G goal (31), ^ > < v wind (32, 33, 39, 35), B bumper pushing
# up (61), P pickup (66), E enemy (67), C challenge collectible (65), 0-9 hint (70-79, text 233+n).
TILES = {'#': 1, 'S': 30, 'G': 31, '^': 32, '>': 33, '<': 39, 'v': 35, 'B': 61, 'P': 66, 'E': 67, 'C': 65}
LOOK = {'#': 1, 'B': 9, '^': 10, '>': 10, '<': 10, 'v': 10}   # layer 1: sprite frame + 1

NORMAL = [[
    "..........................................",
    "...............^^.........................",
    "...............^^.........................",
    "...............^^.............C...........",
    "..........................................",
    "..........................................",
    "..........................................",
    "..S..0......C..#......E.....1.P.C.....G...",
    "##########..#######B######################",
    "##########..#######.######################",
], [
    "..............................................",
    "...........>>>>>>.............................",
    "...........>>>>>>..............C..............",
    "..............................................",
    "..............................................",
    "..............................................",
    "..............................................",
    "..S..2..C..........C.#....E.....#.P.3....CG...",
    "#########..##########B########################",
    "#########..###################################",
], [
    "....................................",
    "..........^^^.......................",
    "..........^^^..........C............",
    "..........^^^.......................",
    "....................................",
    "....................................",
    "..S.........C.......E.....P...C..G..",
    "#######..#######B###################",
    "#######..###########################",
], [
    "..........................................",
    "..........................................",
    "...................>>>>...................",
    "......C............>>>>.........C.........",
    "..........................................",
    "..........................................",
    "..S.......4..#........B...E...P..5....C.G.",
    "######..##################################",
    "######..##################################",
]]
FLYING = [[
    "..................................................",
    "..................................................",
    ".....................>>>>.........................",
    "..........P..........>>>>..........P..............",
    "...........................................G......",
    "..S...............................................",
    "..........................P.......................",
    "..................................................",
    "...............vvv................................",
    "##########...##############.......################",
    "##########...##############.......################",
], [
    "..........................................",
    "..............vvvv........................",
    "..............vvvv........P...............",
    "..........................................",
    "..S.....P.......................>>>...G...",
    "..........................................",
    ".....................P............#.......",
    "........................###......##.......",
    "######......##############################",
]]

def level(rows):
    rows = ['.' * len(rows[0])] * (14 - len(rows)) + rows   # sky on top: 336 px, above the 320-px view
    w, h = len(rows[0]), len(rows)
    assert all(len(r) == w for r in rows) and w * h <= 4096 and w <= 170
    def tile(c):
        return 70 + int(c) if c.isdigit() else TILES.get(c, 0)
    layers = [[tile(c) for r in rows for c in r], [LOOK.get(c, 0) for r in rows for c in r]] + [[0] * (w * h)] * 3
    out = bytes([w, h])
    for cells in layers:
        i = 0
        while i < len(cells):
            j = i
            while j < len(cells) and cells[j] == cells[i]:
                j += 1
            run, groups = j - i, []
            while True:
                groups.insert(0, run & 127)
                run >>= 7
                if not run:
                    break
            out += bytes([cells[i]] + [g | 128 for g in groups[:-1]] + groups[-1:])
            i = j
    return out

def main():
    os.makedirs(OUT, exist_ok=True)
    def write(name, data):
        with open(os.path.join(OUT, name), 'wb') as f:
            f.write(data)
    outfits, images = outfits_and_images()
    write('outfits', outfits)
    write('images', images)
    for name in ('thq', 'uni', 'disney', 'game'):
        write('splash-%s.png' % name, png(240, 320, (255, 255, 255)))
    write('audio', audio())
    for n in range(12):   # the twelve levels reuse the maps in turn
        walk, fly = NORMAL[n % len(NORMAL)], FLYING[n % len(FLYING)]
        assert sum(r.count('C') for r in walk) >= TABLE10[n][0], n
        data = b''.join(struct.pack('>H', len(d)) + d for d in (level(walk), level(fly)))
        write('levels%d' % n, data + b'\0\0')

if __name__ == '__main__':
    main()
