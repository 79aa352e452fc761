#!/usr/bin/env python3
"""Writes src/main/resources/dbmeta, db and dbgame: the screen flow (tables 0-4), what loads
with which set (5-8) and the twelve levels' table 10 (rows from tools/table10.py).

Column widths in bytes (b_7 reads a cell big-endian, its first byte signed):
  T0 state   4,4,4  col0 ops: frame | leave<<8 | enter<<16 | once<<24
                    col1 redraw every frame | thread slot<<8 | timeout ms<<16
                    col2 screen type (1 dialog, 2 row list: 12 36 45 78) | dialog text (id-224)<<16
  T1 item    1      soft-key slot (0 left, 1 right, 5 left+FIRE) or 2 = list row
  T2 script  1      first row in T3
  T3 row     4      cond | op<<8 | jump<<16 (jump read unsigned: never negative)
  T4 item    4,4    item<<16 | state ; jump<<16 | op<<8 | cond
  T5-T7      1      text / sprite group / audio entry -> section
  T8 section 4      load-set mask
  T9         1      no rows;  T10 level 1,2,1: target, param, base
"""
import os
import struct
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from table10 import TABLE10

NOT = 128  # a condition above 127 is negated
# conditions (checkCondition)
LINK_FREE, SETTINGS_CHANGED, MODE_LOCKED, HAS_SCORE = 1, 3, 4, 5
STARTUP_DONE, LANG_SAVED, LANGS = 14, 15, 16
OTHER_LANG, LINK_GAME, DEMO, STORY_DONE, STORY = 17, 18, 22, 23, 24
FLYING, ALL_TARGETS, UNLOCKED, WON, MORE_MSGS = 25, 26, 27, 28, 29
CHALLENGE_WON, TALLY_DONE, TALLY_RUNNING = 8, 30, 31
# jumps besides states: -1 exit, -2 the highlighted row, -4 back
EXIT, ROW, BACK = -1, -2, -4
# events, fired as items
TIMEOUT, ANYKEY, PAGE, LOADED, LEVEL_OVER, MESSAGE = 54, 55, 59, 60, 61, 62

# state: (comment, frame op, leave op, enter op, once op, timeout ms, redraw, type, dialog text)
# ops 53/55 reset/step the clock of the animated backdrops (menu, 63, 64, 66)
# (thread slot 255, none, everywhere)
STATES = {
    47: ("start: init, then load the minimal set", 44, 0, 33, 47, 0, 1, 0, 0),
    27: ("language list, cursor y", 25, 0, 0, 0, 0, 0, 0, 0),
    55: ("enable sounds?", 0, 0, 0, 0, 0, 0, 0, 0),
    34: ("splash screens", 0, 22, 21, 0, 10000, 1, 0, 0),
    21: ("loading: menu set, load progress", 43, 0, 0, 0, 0, 1, 0, 0),
    1: ("main menu", 55, 0, 53, 14, 0, 1, 0, 0),
    60: ("loading: mode screens (with table 10)", 36, 0, 0, 0, 0, 1, 0, 0),
    12: ("mode list: story / challenge; op 6 its description", 0, 0, 6, 0, 0, 1, 2, 0),
    13: ("challenge locked", 0, 0, 0, 0, 0, 0, 1, 0),
    14: ("story: new game / continue; op 11 its description, again once the rows are set, drawn by "
         "a forced redraw (op 64)", 64, 0, 11, 11, 0, 1, 0, 0),
    19: ("new game: progress is lost?", 0, 0, 0, 0, 0, 0, 1, 226),
    15: ("story finished: new game?", 0, 0, 0, 0, 0, 0, 1, 225),
    18: ("difficulty; op 7 its description", 0, 0, 7, 0, 0, 1, 0, 0),
    63: ("story intro, animated", 55, 0, 53, 0, 0, 1, 1, 0),
    20: ("level intro with difficulty", 0, 0, 0, 0, 0, 0, 1, 0),
    61: ("level intro (continue)", 0, 0, 0, 0, 0, 0, 1, 0),
    24: ("loading a level, saving progress; music stops", 9, 0, 42, 0, 0, 1, 0, 0),
    25: ("loading a level part again", 57, 0, 42, 0, 0, 1, 0, 0),
    10: ("loading a challenge level", 57, 0, 42, 0, 0, 1, 0, 0),
    82: ("level name over an empty panel (type 1 clears it)", 0, 0, 0, 0, 2000, 0, 1, 0),
    83: ("level goal, then the clock starts", 0, 58, 0, 0, 0, 0, 1, 0),
    84: ("the game", 70, 0, 0, 0, 0, 1, 0, 0),
    86: ("in-game message", 0, 0, 0, 0, 0, 0, 1, 0),
    30: ("pause", 0, 0, 59, 0, 0, 0, 0, 0),
    7: ("controls text", 0, 0, 0, 0, 0, 0, 0, 0),
    42: ("restart the level?", 0, 0, 0, 0, 0, 0, 1, 227),
    43: ("back to the menu?", 0, 0, 0, 0, 0, 0, 1, 228),
    87: ("end-of-level talk", 0, 0, 0, 0, 0, 0, 1, 0),
    88: ("level lost: retry / quit", 0, 0, 0, 0, 0, 0, 1, 0),
    80: ("bonus tally", 0, 0, 0, 0, 0, 1, 0, 0),
    81: ("score tally", 0, 0, 66, 0, 0, 1, 0, 0),
    64: ("rank, animated", 55, 0, 53, 0, 0, 1, 0, 0),
    89: ("final rank", 0, 0, 0, 0, 0, 0, 0, 0),
    23: ("challenge result", 0, 0, 0, 0, 0, 0, 1, 0),
    26: ("all challenge targets met", 0, 0, 0, 0, 3000, 1, 0, 0),
    78: ("challenge level list; op 56 its description", 0, 0, 56, 0, 0, 1, 2, 0),
    48: ("loading: menu set, saving progress; level clock and sound stop", 46, 0, 61, 65, 0, 1, 0, 0),
    56: ("loading: back to the challenge list", 36, 0, 61, 65, 0, 1, 0, 0),
    8: ("options", 0, 0, 0, 0, 0, 0, 0, 0),
    16: ("saving settings", 40, 0, 0, 0, 0, 1, 0, 0),
    9: ("reset progress?", 0, 0, 0, 0, 0, 0, 1, 229),
    67: ("wiping progress", 3, 0, 0, 0, 0, 1, 0, 0),
    36: ("language list (options)", 0, 0, 29, 0, 0, 0, 2, 0),
    37: ("applying the language", 26, 0, 0, 0, 0, 1, 0, 0),
    38: ("reloading the texts", 27, 0, 28, 0, 0, 1, 0, 0),
    45: ("help list", 0, 0, 0, 0, 0, 0, 2, 0),
    46: ("help page", 0, 0, 0, 0, 0, 0, 1, 0),
    44: ("about pages: a page turn enters anew, so the next waits 300 ms", 34, 0, 0, 0, 0, 0, 1, 0),
    66: ("credits, animated", 55, 0, 53, 0, 0, 1, 1, 230),
    75: ("quit the game?", 0, 0, 0, 0, 0, 0, 1, 231),
    74: ("demo: get the full game", 0, 0, 0, 0, 0, 0, 1, 0),
    52: ("demo: the demo ends here", 0, 0, 0, 0, 0, 0, 1, 0),
    49: ("full game: about the link", 0, 0, 0, 0, 0, 0, 1, 0),
    53: ("full game: about the link (from a level)", 0, 0, 0, 0, 0, 0, 1, 0),
    50: ("full game: leave the game?", 0, 0, 0, 0, 0, 0, 1, 0),
    54: ("full game: leave the game? (from a level)", 0, 0, 0, 0, 0, 0, 1, 0),
    51: ("full game: opening", 0, 0, 0, 0, 0, 0, 1, 0),
    3: ("free content: about the link", 0, 0, 0, 0, 0, 0, 1, 0),
    4: ("free content: leave the game?", 0, 0, 0, 0, 0, 0, 1, 0),
    5: ("free content: opening", 0, 0, 0, 0, 0, 0, 1, 0),
    57: ("game link: about the link", 0, 0, 0, 0, 0, 0, 1, 0),
    58: ("game link: leave the game?", 0, 0, 0, 0, 0, 0, 1, 0),
    59: ("game link: opening", 0, 0, 0, 0, 0, 0, 1, 0),
}

# items (label = text item+5): 2 Yes, 3 No, 5 Select, 6 Back, 8 Exit, 9 Skip, 11 Pause, 12 Retry,
# 13 Menu, 14 Main menu, 15 Resume, 16 Controls, 17 OK, 19/20 Full game, 21 Sound, 24 New game,
# 25 Continue, 26 Play, 27 Full game, 28 Credits, 29 Options, 30 More games, 31 Free content,
# 32 Help, 33 About, 35 Language, 36 Reset progress, 37 Normal, 38 Hard, 39 Restart level,
# 40 Main menu, 42 Quit game; 43-51 built in (Select, Exit, Continue, Yes, No, More, Back, ...)
# item: soft-key slot; list rows get 2. Item 14 (main menu) sits in slot 3, the right soft key
# where no Back (6) holds slot 1
SLOTS = {2: 5, 3: 1, 5: 5, 6: 1, 8: 1, 9: 1, 11: 1, 12: 5, 13: 1, 14: 3, 15: 1, 17: 5,
         19: 5, 20: 5, 43: 5, 44: 1, 46: 5, 47: 1, 48: 0, 49: 0, 51: 5}
ROWS = [16, 21, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 35, 36, 37, 38, 39, 40, 42]

# scripts (jump 90 + index): rows of (condition, op, jump); the first that holds runs
SCRIPTS = [
    ("start", [(LANG_SAVED, 0, 55), (LANGS, 0, 27), (0, 0, 55)]),
    ("mode", [(MODE_LOCKED, 0, 13), (STORY, 0, 14), (0, 0, 78)]),
    ("continue", [(STORY_DONE, 0, 15), (0, 5, 61)]),
    ("new game", [(HAS_SCORE, 0, 19), (0, 0, 18)]),
    ("level over", [(WON | NOT, 61, 88), (MORE_MSGS, 61, 87),
                    (CHALLENGE_WON, 61, 23), (0, 61, 80)]),
    ("talk", [(MORE_MSGS, 0, 87), (0, 0, 80)]),
    ("message", [(MORE_MSGS, 0, 86), (0, 0, 84)]),
    ("after tally", [(FLYING, 51, 25), (DEMO, 0, 52), (STORY_DONE, 0, 89), (0, 52, 64)]),
    ("quit level", [(STORY, 0, 48), (0, 0, 56)]),
    ("challenge", [(UNLOCKED, 0, 10), (0, 0, 0)]),
    ("challenge done", [(ALL_TARGETS, 0, 26), (0, 0, 56)]),
    ("options back", [(SETTINGS_CHANGED, 0, 16), (0, 0, 1)]),
    ("language", [(OTHER_LANG, 0, 37), (0, 0, 8)]),
    ("redraw", [(0, 64, 0)]),  # op 64 forces the redraw that shows a toggled row
]
S = {name: 90 + i for i, (name, rows) in enumerate(SCRIPTS)}

# (item, state, jump, op, condition): what each item and event of a state does
ACTIONS = [
    (LOADED, 47, S["start"], 0, 0),
    (43, 27, 55, 24, 0), (44, 27, EXIT, 0, 0),
    (46, 55, 34, 37, 0), (47, 55, 34, 38, 0),
    (51, 34, 21, 0, STARTUP_DONE), (TIMEOUT, 34, 21, 0, 0),
    (LOADED, 21, 1, 0, 0),
    # main menu
    (5, 1, ROW, 0, 0), (8, 1, 75, 0, 0), (26, 1, 60, 0, 0), (27, 1, 74, 0, DEMO),
    (28, 1, 66, 0, 0), (29, 1, 8, 0, 0), (30, 1, 57, 0, LINK_GAME),
    (31, 1, 3, 0, LINK_FREE), (32, 1, 45, 0, 0), (33, 1, 44, 50, 0), (42, 1, 75, 0, 0),
    (LOADED, 60, 12, 0, 0),
    (5, 12, S["mode"], 0, 0), (6, 12, 1, 0, 0),
    (17, 13, BACK, 0, 0),
    (5, 14, ROW, 0, 0), (6, 14, BACK, 0, 0), (24, 14, S["new game"], 0, 0),
    (25, 14, S["continue"], 0, HAS_SCORE),
    (6, 19, BACK, 0, 0), (17, 19, 18, 0, 0),
    (2, 15, 18, 0, 0), (3, 15, BACK, 0, 0),
    (5, 18, ROW, 0, 0), (6, 18, BACK, 0, 0), (14, 18, 1, 0, 0),
    (37, 18, 63, 4, 0), (38, 18, 63, 4, 0),
    (17, 63, 20, 0, 0),
    (6, 20, 14, 0, 0), (17, 20, 24, 0, 0),
    (6, 61, BACK, 0, 0), (14, 61, 1, 0, 0), (17, 61, 24, 0, 0),
    (LOADED, 24, 82, 0, 0), (LOADED, 25, 82, 0, 0), (LOADED, 10, 82, 0, 0),
    (TIMEOUT, 82, 83, 0, 0), (17, 83, 84, 0, 0),
    # in a level
    (11, 84, 30, 0, 0), (LEVEL_OVER, 84, S["level over"], 62, 0), (MESSAGE, 84, 86, 0, 0),
    (17, 86, S["message"], 63, 0),
    (5, 30, ROW, 0, 0), (15, 30, 84, 60, 0), (16, 30, 7, 0, 0), (21, 30, S["redraw"], 18, 0),
    (32, 30, 45, 0, 0), (39, 30, 42, 0, 0), (40, 30, 43, 0, 0),
    (2, 42, 25, 0, 0), (3, 42, BACK, 0, 0),
    (2, 43, S["quit level"], 0, 0), (3, 43, BACK, 0, 0),
    (17, 87, S["talk"], 63, 0),
    (12, 88, 25, 0, 0), (13, 88, S["quit level"], 0, 0),
    (9, 80, 0, 68, TALLY_RUNNING), (17, 80, 81, 0, TALLY_DONE),
    (9, 81, 0, 67, 0), (17, 81, S["after tally"], 0, 0),
    (17, 64, 24, 0, 0), (17, 89, 48, 0, 0),
    (17, 23, S["challenge done"], 0, 0), (TIMEOUT, 26, 56, 0, 0),
    (LOADED, 48, 1, 0, 0), (LOADED, 56, 78, 0, 0),
    (5, 78, S["challenge"], 0, 0), (14, 78, 1, 0, 0),
    # options, help, about, credits, exit, links
    (5, 8, ROW, 0, 0), (6, 8, S["options back"], 0, 0), (16, 8, 7, 0, 0),
    (21, 8, S["redraw"], 18, 0), (35, 8, 36, 0, 0), (36, 8, 9, 0, 0),
    (ANYKEY, 7, BACK, 0, 0),
    (LOADED, 16, 1, 0, 0),
    (2, 9, 67, 0, 0), (3, 9, BACK, 0, 0), (LOADED, 67, 8, 0, 0),
    (5, 36, S["language"], 0, 0), (6, 36, BACK, 0, 0),
    (LOADED, 37, 38, 0, 0), (LOADED, 38, 8, 0, 0),
    (5, 45, 46, 0, 0), (6, 45, BACK, 0, 0), (6, 46, BACK, 0, 0),
    (6, 44, BACK, 0, 0), (PAGE, 44, 44, 0, 0),
    (17, 66, BACK, 0, 0),
    (2, 75, EXIT, 0, 0), (3, 75, BACK, 0, 0),
    (14, 74, BACK, 0, 0), (19, 74, 49, 0, 0),
    (17, 49, 50, 0, 0), (2, 50, 51, 0, 0), (3, 50, 1, 0, 0), (17, 51, 0, 35, 0),
    (14, 52, 48, 0, 0), (20, 52, 53, 0, 0),
    (17, 53, 54, 0, 0), (2, 54, 51, 0, 0), (3, 54, 48, 0, 0),
    (17, 3, 4, 0, 0), (2, 4, 5, 0, 0), (3, 4, 1, 0, 0), (17, 5, 0, 1, 0),
    (17, 57, 58, 0, 0), (2, 58, 59, 0, 0), (3, 58, 1, 0, 0), (17, 59, 0, 39, 0),
]

# sections (table 8): 0 every set, 1..12 the tile group of level k-1, 13 the level set
SECTIONS = [0xFFFFFFFF] + [131072 << k for k in range(12)] + [0x1000]


def table(cols, widths):
    """One record: columns one after another, each cell big-endian in its width."""
    out = b""
    for col, w in zip(cols, widths):
        for v in col:
            out += (v & ((1 << 8 * w) - 1)).to_bytes(w, "big")
    return out


def build():
    t0 = [[0] * 90, [255 << 8] * 90, [0] * 90]  # a state not listed does nothing
    for q, (_, frame, leave, enter, once, timeout, redraw, kind, text) in STATES.items():
        t0[0][q] = frame | leave << 8 | enter << 16 | once << 24
        t0[1][q] = redraw | 255 << 8 | timeout << 16
        t0[2][q] = kind | (text - 224 if text else 0) << 16
    t1 = [2 if i in ROWS else SLOTS.get(i, 0) for i in range(56)]
    t2, t3 = [], []
    for _, rows in SCRIPTS:
        t2.append(len(t3))
        t3 += [cond | op << 8 | jump << 16 for cond, op, jump in rows]
    t4 = [[item << 16 | q for item, q, *_ in ACTIONS],
          [jump << 16 | op << 8 | cond for _, _, jump, op, cond in ACTIONS]]
    return [  # (columns, widths) per table
        (t0, (4, 4, 4)), ([t1], (1,)), ([t2], (1,)), ([t3], (4,)), (t4, (4, 4)),
        ([[0] * 249], (1,)),
        ([[k - 45 if 46 <= k <= 57 else 0 for k in range(63)]], (1,)),
        ([[0] * 19], (1,)),
        ([SECTIONS], (4,)),
        ([[]], (1,)),
        ([list(c) for c in zip(*TABLE10)], (1, 2, 1)),
    ]


def main():
    tables = build()
    flags = [0] * 9 + [13, 13]
    meta = b"\0\0\0" + bytes([9, 2])
    for cols, widths in tables:
        meta += bytes([len(widths)]) + bytes(widths) + struct.pack(">H", len(cols[0]))
    meta += bytes(f & 0xFF for f in flags)
    res = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "resources")
    records = [table(cols, widths) for cols, widths in tables]
    for name, data in (("dbmeta", meta), ("db", b"\0" * 4 + b"".join(
            struct.pack(">H", len(r)) + r for r in records[:9])), ("dbgame", b"\0" * 4 + b"".join(
            struct.pack(">H", len(r)) + r for r in records[9:]))):
        with open(os.path.join(res, name), "wb") as f:
            f.write(data)


if __name__ == "__main__":
    main()
