# Rows of table 10 in "/dbgame", one per level (imported by tools/mkdb.py and tools/mkart.py).
# target: challenge mode's collectible count for the level (the 'C' tiles of its normal map).
# param:  the level's closing messages, queued by completeLevel() on a story win: bits 0-2 the count after
#         the normal part, bit 3 set = its first message uses portrait 1 (else 0, then they
#         alternate); bits 4-6 the count after the flying part, bit 7 likewise for those.
# base:   the messages are texts 90+base... : first the flying part's, then the normal part's.
#         Each level has four, 1 after flying (Pip) + 3 after walking (Bo, Pip, Bo), so texts
#         90..137; 139..162 are the parts' names.
TABLE10 = [(target, 1 << 4 | 8 | 3, 4 * level) for level, target in
           enumerate([2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3])]
