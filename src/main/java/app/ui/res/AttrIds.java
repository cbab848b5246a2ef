/*
 * Holds constant data only, with no logic: a long run of int index constants whose values lie
 * between 0 and 64, then a run of int arrays in which many values recur across several arrays at
 * different positions. An index constant picks a slot only once it is applied to a particular
 * array. It is in range only when its value is below that array's length, so each pairing has to
 * be checked against the array, not the index alone. The index constants are compile-time
 * constants copied into each class that reads them. The arrays are created once, when this class
 * is initialized, and every reader shares them.
 */
package app.ui.res;

// Styleable attribute indices and the attribute id arrays they index into.
public final class AttrIds {

    /**
     * Each index constant here is a static final int set from a literal, so the Java compiler
     * copies its value into every class that reads it. After a value changes, each of those
     * classes must be recompiled, or it keeps the old number. Reading one of these constants also
     * does not initialize this class, unlike the first access to any array below.
     */
    public static final int ATTR_1 = 18;
    /**
     * The value 20 also belongs to ATTR_10, ATTR_131 and ATTR_176, so all four select the same
     * slot of whichever array they are used on. Values repeat all through this list, so a number
     * alone never tells which constant it came from.
     */
    public static final int ATTR_2 = 20;
    /**
     * A value n is in range only for an array with at least n + 1 entries. Here 4 needs five
     * entries, so on ATTR_SET_6, which has two, it would throw ArrayIndexOutOfBoundsException. On
     * ATTR_SET_1, which has 29 entries, slot 4 holds 2130969015.
     */
    public static final int ATTR_3 = 4;
    public static final int ATTR_4 = 14;
    /**
     * At 48 this needs an array of at least 49 entries, and many arrays here are far shorter.
     * ATTR_SET_103 has 68 entries, and its slot 48 holds 2130969516.
     */
    public static final int ATTR_5 = 48;
    public static final int ATTR_6 = 19;
    /**
     * Zero is in range for every array here except ATTR_SET_4, which is empty, so even this lowest
     * index throws when used on that one.
     */
    public static final int ATTR_7 = 0;
    public static final int ATTR_8 = 5;
    /**
     * This is one step in a series that rises by one per step: 48 at ATTR_5, 49 here, 50 at
     * ATTR_15, and so on up to 54 at ATTR_35. Each step needs one more array entry than the last,
     * so 49 needs at least 50.
     */
    public static final int ATTR_9 = 49;
    public static final int ATTR_10 = 20;
    public static final int ATTR_11 = 1;
    public static final int ATTR_12 = 0;
    public static final int ATTR_13 = 6;
    public static final int ATTR_14 = 0;
    public static final int ATTR_15 = 50;
    public static final int ATTR_16 = 0;
    public static final int ATTR_17 = 21;
    public static final int ATTR_18 = 1;
    public static final int ATTR_19 = 7;
    public static final int ATTR_20 = 51;
    public static final int ATTR_21 = 1;
    public static final int ATTR_22 = 22;
    public static final int ATTR_23 = 2;
    public static final int ATTR_24 = 0;
    public static final int ATTR_25 = 52;
    public static final int ATTR_26 = 2;
    public static final int ATTR_27 = 23;
    public static final int ATTR_28 = 0;
    public static final int ATTR_29 = 1;
    public static final int ATTR_30 = 53;
    public static final int ATTR_31 = 3;
    public static final int ATTR_32 = 24;
    public static final int ATTR_33 = 1;
    public static final int ATTR_34 = 2;
    public static final int ATTR_35 = 54;
    public static final int ATTR_36 = 4;
    public static final int ATTR_37 = 25;
    public static final int ATTR_38 = 0;
    public static final int ATTR_39 = 2;
    public static final int ATTR_40 = 3;
    /**
     * After 54 at ATTR_35, the rising series continues at 57 here, not at 55. On ATTR_SET_120,
     * which has 65 entries, slot 57 holds 2130970220.
     */
    public static final int ATTR_41 = 57;
    public static final int ATTR_42 = 5;
    public static final int ATTR_43 = 26;
    public static final int ATTR_44 = 1;
    public static final int ATTR_45 = 3;
    public static final int ATTR_46 = 4;
    public static final int ATTR_47 = 58;
    public static final int ATTR_48 = 6;
    public static final int ATTR_49 = 27;
    public static final int ATTR_50 = 4;
    public static final int ATTR_51 = 5;
    public static final int ATTR_52 = 59;
    public static final int ATTR_53 = 28;
    public static final int ATTR_54 = 6;
    public static final int ATTR_55 = 6;
    public static final int ATTR_56 = 60;
    public static final int ATTR_57 = 29;
    public static final int ATTR_58 = 7;
    public static final int ATTR_59 = 7;
    public static final int ATTR_60 = 61;
    public static final int ATTR_61 = 30;
    public static final int ATTR_62 = 0;
    public static final int ATTR_63 = 8;
    public static final int ATTR_64 = 8;
    public static final int ATTR_65 = 62;
    public static final int ATTR_66 = 31;
    public static final int ATTR_67 = 1;
    public static final int ATTR_68 = 9;
    public static final int ATTR_69 = 0;
    public static final int ATTR_70 = 9;
    public static final int ATTR_71 = 63;
    public static final int ATTR_72 = 0;
    public static final int ATTR_73 = 32;
    public static final int ATTR_74 = 2;
    public static final int ATTR_75 = 1;
    public static final int ATTR_76 = 10;
    /**
     * At 64 this is the largest value among all the index constants, so none of them needs an
     * array longer than 65 entries. On ATTR_SET_103 (68 entries) this index reads 2130970285.
     */
    public static final int ATTR_77 = 64;
    public static final int ATTR_78 = 1;
    public static final int ATTR_79 = 33;
    public static final int ATTR_80 = 0;
    public static final int ATTR_81 = 2;
    public static final int ATTR_82 = 11;
    public static final int ATTR_83 = 2;
    public static final int ATTR_84 = 34;
    public static final int ATTR_85 = 1;
    public static final int ATTR_86 = 0;
    public static final int ATTR_87 = 3;
    public static final int ATTR_88 = 12;
    public static final int ATTR_89 = 0;
    public static final int ATTR_90 = 3;
    public static final int ATTR_91 = 35;
    public static final int ATTR_92 = 2;
    public static final int ATTR_93 = 4;
    public static final int ATTR_94 = 13;
    public static final int ATTR_95 = 1;
    public static final int ATTR_96 = 4;
    public static final int ATTR_97 = 36;
    public static final int ATTR_98 = 3;
    public static final int ATTR_99 = 5;
    public static final int ATTR_100 = 14;
    public static final int ATTR_101 = 2;
    public static final int ATTR_102 = 5;
    public static final int ATTR_103 = 37;
    public static final int ATTR_104 = 4;
    public static final int ATTR_105 = 6;
    public static final int ATTR_106 = 15;
    public static final int ATTR_107 = 6;
    public static final int ATTR_108 = 39;
    public static final int ATTR_109 = 5;
    public static final int ATTR_110 = 7;
    public static final int ATTR_111 = 16;
    public static final int ATTR_112 = 7;
    public static final int ATTR_113 = 40;
    public static final int ATTR_114 = 6;
    public static final int ATTR_115 = 8;
    public static final int ATTR_116 = 17;
    public static final int ATTR_117 = 8;
    public static final int ATTR_118 = 41;
    public static final int ATTR_119 = 7;
    public static final int ATTR_120 = 0;
    public static final int ATTR_121 = 9;
    public static final int ATTR_122 = 18;
    public static final int ATTR_123 = 9;
    public static final int ATTR_124 = 8;
    public static final int ATTR_125 = 10;
    public static final int ATTR_126 = 19;
    public static final int ATTR_127 = 10;
    public static final int ATTR_128 = 0;
    public static final int ATTR_129 = 9;
    public static final int ATTR_130 = 11;
    public static final int ATTR_131 = 20;
    public static final int ATTR_132 = 11;
    public static final int ATTR_133 = 1;
    public static final int ATTR_134 = 0;
    public static final int ATTR_135 = 12;
    public static final int ATTR_136 = 21;
    public static final int ATTR_137 = 12;
    public static final int ATTR_138 = 2;
    public static final int ATTR_139 = 1;
    public static final int ATTR_140 = 13;
    public static final int ATTR_141 = 22;
    public static final int ATTR_142 = 13;
    public static final int ATTR_143 = 3;
    public static final int ATTR_144 = 0;
    public static final int ATTR_145 = 2;
    public static final int ATTR_146 = 14;
    public static final int ATTR_147 = 23;
    public static final int ATTR_148 = 14;
    public static final int ATTR_149 = 4;
    public static final int ATTR_150 = 1;
    public static final int ATTR_151 = 3;
    public static final int ATTR_152 = 15;
    public static final int ATTR_153 = 24;
    public static final int ATTR_154 = 15;
    public static final int ATTR_155 = 5;
    public static final int ATTR_156 = 4;
    public static final int ATTR_157 = 16;
    public static final int ATTR_158 = 25;
    public static final int ATTR_159 = 16;
    public static final int ATTR_160 = 6;
    public static final int ATTR_161 = 0;
    public static final int ATTR_162 = 5;
    public static final int ATTR_163 = 17;
    public static final int ATTR_164 = 26;
    public static final int ATTR_165 = 1;
    public static final int ATTR_166 = 6;
    public static final int ATTR_167 = 18;
    public static final int ATTR_168 = 27;
    public static final int ATTR_169 = 0;
    public static final int ATTR_170 = 7;
    public static final int ATTR_171 = 19;
    public static final int ATTR_172 = 28;
    /**
     * Like ATTR_174 on the next line and several others, this is 0. On a one-entry array such as
     * ATTR_SET_2 that is the only legal index, and it reads 16842931; index 1 there would throw.
     */
    public static final int ATTR_173 = 0;
    public static final int ATTR_174 = 0;
    public static final int ATTR_175 = 8;
    public static final int ATTR_176 = 20;
    public static final int ATTR_177 = 29;
    public static final int ATTR_178 = 0;
    public static final int ATTR_179 = 1;
    public static final int ATTR_180 = 0;
    public static final int ATTR_181 = 1;
    public static final int ATTR_182 = 9;
    public static final int ATTR_183 = 21;
    public static final int ATTR_184 = 30;
    public static final int ATTR_185 = 1;
    public static final int ATTR_186 = 1;
    /**
     * The value 22 needs at least 23 entries, one more than ATTR_SET_17 holds, so on that array
     * this index would throw. Index 21, its last valid one, reads 2130970373.
     */
    public static final int ATTR_187 = 22;
    public static final int ATTR_188 = 31;
    public static final int ATTR_189 = 2;
    public static final int ATTR_190 = 0;
    public static final int ATTR_191 = 2;
    public static final int ATTR_192 = 0;
    public static final int ATTR_193 = 0;
    public static final int ATTR_194 = 23;
    public static final int ATTR_195 = 32;
    public static final int ATTR_196 = 0;
    public static final int ATTR_197 = 3;
    public static final int ATTR_198 = 1;
    public static final int ATTR_199 = 3;
    public static final int ATTR_200 = 1;
    public static final int ATTR_201 = 1;
    public static final int ATTR_202 = 24;
    public static final int ATTR_203 = 33;
    public static final int ATTR_204 = 1;
    public static final int ATTR_205 = 4;
    public static final int ATTR_206 = 2;
    public static final int ATTR_207 = 4;
    public static final int ATTR_208 = 2;
    public static final int ATTR_209 = 2;
    public static final int ATTR_210 = 25;
    public static final int ATTR_211 = 34;
    public static final int ATTR_212 = 2;
    public static final int ATTR_213 = 5;
    public static final int ATTR_214 = 5;
    public static final int ATTR_215 = 3;
    public static final int ATTR_216 = 35;
    public static final int ATTR_217 = 3;
    public static final int ATTR_218 = 6;
    public static final int ATTR_219 = 6;
    public static final int ATTR_220 = 0;
    public static final int ATTR_221 = 4;
    public static final int ATTR_222 = 0;
    public static final int ATTR_223 = 36;
    public static final int ATTR_224 = 4;
    public static final int ATTR_225 = 7;
    public static final int ATTR_226 = 7;
    public static final int ATTR_227 = 1;
    public static final int ATTR_228 = 5;
    public static final int ATTR_229 = 1;
    public static final int ATTR_230 = 37;
    public static final int ATTR_231 = 5;
    public static final int ATTR_232 = 8;
    public static final int ATTR_233 = 8;
    public static final int ATTR_234 = 2;
    public static final int ATTR_235 = 6;
    public static final int ATTR_236 = 2;
    /**
     * The value 38 needs at least 39 entries. In ATTR_SET_35 slot 38 holds 2130969286, while in
     * ATTR_SET_38 the same slot holds 2130969283, because that array carries two extra entries
     * earlier on.
     */
    public static final int ATTR_237 = 38;
    public static final int ATTR_238 = 6;
    public static final int ATTR_239 = 9;
    public static final int ATTR_240 = 9;
    public static final int ATTR_241 = 9;
    public static final int ATTR_242 = 3;
    public static final int ATTR_243 = 39;
    public static final int ATTR_244 = 7;
    public static final int ATTR_245 = 10;
    public static final int ATTR_246 = 10;
    public static final int ATTR_247 = 0;
    public static final int ATTR_248 = 10;
    public static final int ATTR_249 = 4;
    public static final int ATTR_250 = 40;
    public static final int ATTR_251 = 11;
    public static final int ATTR_252 = 11;
    public static final int ATTR_253 = 1;
    public static final int ATTR_254 = 5;
    public static final int ATTR_255 = 41;
    public static final int ATTR_256 = 12;
    public static final int ATTR_257 = 12;
    public static final int ATTR_258 = 6;
    public static final int ATTR_259 = 42;
    public static final int ATTR_260 = 0;
    public static final int ATTR_261 = 13;
    public static final int ATTR_262 = 13;
    public static final int ATTR_263 = 0;
    public static final int ATTR_264 = 7;
    public static final int ATTR_265 = 43;
    public static final int ATTR_266 = 1;
    public static final int ATTR_267 = 14;
    public static final int ATTR_268 = 14;
    public static final int ATTR_269 = 1;
    public static final int ATTR_270 = 0;
    public static final int ATTR_271 = 8;
    public static final int ATTR_272 = 44;
    public static final int ATTR_273 = 15;
    public static final int ATTR_274 = 15;
    public static final int ATTR_275 = 2;
    public static final int ATTR_276 = 1;
    public static final int ATTR_277 = 9;
    public static final int ATTR_278 = 45;
    public static final int ATTR_279 = 16;
    public static final int ATTR_280 = 16;
    public static final int ATTR_281 = 2;
    public static final int ATTR_282 = 10;
    public static final int ATTR_283 = 46;
    public static final int ATTR_284 = 17;
    public static final int ATTR_285 = 19;
    public static final int ATTR_286 = 3;
    public static final int ATTR_287 = 12;
    /**
     * The last index constant, 47, needs at least 48 entries. On ATTR_SET_103 it reads 2130969448;
     * on ATTR_SET_17, which has only 22, it would throw.
     */
    public static final int ATTR_288 = 47;

    /**
     * These arrays are not compile-time constants. They are built when the class is initialized,
     * which the first access to any of them triggers, and every reader then gets the same array
     * object. The final modifier fixes only the reference, so a write to an element changes what
     * every other reader sees. The 29 values here ascend from first to last, so
     * Arrays.binarySearch on this array returns a value's index, for example 12 for 2130969207. In
     * ATTR_SET_21 that same value sits at index 1.
     */
    public static final int[] ATTR_SET_1 = new int[] { 2130968669, 2130968676, 2130968677, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969063, 2130969128, 2130969129, 2130969207, 2130969365, 2130969372, 2130969381, 2130969382, 2130969385, 2130969412, 2130969465, 2130969655, 2130969769, 2130969862, 2130969884, 2130969885, 2130970286, 2130970290, 2130970417, 2130970431 };
    /**
     * With one entry, only index 0 is valid here. The same value, 16842931, also opens ATTR_SET_40
     * and ATTR_SET_62, so arrays can share a value while each keeps its own positions.
     */
    public static final int[] ATTR_SET_2 = new int[] { 16842931 };
    public static final int[] ATTR_SET_3 = new int[] { 16843071 };
    /**
     * Has length 0, so every index, 0 included, throws on it, and a loop over it runs zero times.
     */
    public static final int[] ATTR_SET_4 = new int[] { };
    /**
     * Begins with the same two values as ATTR_SET_1, but slot 2 differs: 2130968975 here against
     * 2130968677 there. An index that reads the intended value on one array can read a different
     * one on the other, even when the two start alike.
     */
    public static final int[] ATTR_SET_5 = new int[] { 2130968669, 2130968676, 2130968975, 2130969365, 2130970290, 2130970431 };
    public static final int[] ATTR_SET_6 = new int[] { 2130969235, 2130969431 };
    public static final int[] ATTR_SET_7 = new int[] { 16842994, 2130968816, 2130968817, 2130969632, 2130969633, 2130969759, 2130970061, 2130970077 };
    /**
     * Its six values match ATTR_SET_111 one for one, yet the two are separate array objects.
     * Comparing them with == gives false and Arrays.equals gives true, and a write to one leaves
     * the other unchanged.
     */
    public static final int[] ATTR_SET_8 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * The value 16843161 sits at index 1 here but at index 0 in ATTR_SET_10 and in the one-entry
     * ATTR_SET_112, so the index that reads it depends on the array.
     */
    public static final int[] ATTR_SET_9 = new int[] { 16842960, 16843161 };
    public static final int[] ATTR_SET_10 = new int[] { 16843161, 16843849, 16843850, 16843851 };
    public static final int[] ATTR_SET_11 = new int[] { 16842964, 16843919, 16844096, 2130969207, 2130969237, 2130969618, 2130969619, 2130970233 };
    public static final int[] ATTR_SET_12 = new int[] { 2130970227, 2130970228, 2130970230, 2130970231 };
    public static final int[] ATTR_SET_13 = new int[] { 2130969591, 2130969592 };
    public static final int[] ATTR_SET_14 = new int[] { 16843033, 2130970143, 2130970415, 2130970416 };
    public static final int[] ATTR_SET_15 = new int[] { 16843074, 2130970392, 2130970393, 2130970394 };
    public static final int[] ATTR_SET_16 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * Holds 22 entries, so its valid indices run from 0 to 21. Its first value, 16842804, also
     * opens ATTR_SET_16, ATTR_SET_26, ATTR_SET_77, ATTR_SET_121 and ATTR_SET_123. Its last two,
     * 2130970345 and 2130970373, also close ATTR_SET_118.
     */
    public static final int[] ATTR_SET_17 = new int[] { 16842804, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130969149, 2130969152, 2130969157, 2130969160, 2130969164, 2130969165, 2130969166, 2130969167, 2130969210, 2130969279, 2130969306, 2130969315, 2130969515, 2130969622, 2130970345, 2130970373 };
    /**
     * With 127 entries this is the longest array here, so any index from 0 to 126 is in range for
     * it. Every index constant above, being at most 64, fits.
     */
    public static final int[] ATTR_SET_18 = new int[] { 16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968618, 2130968624, 2130968625, 2130968626, 2130968627, 2130968657, 2130968750, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968818, 2130968819, 2130968907, 2130968918, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968996, 2130968997, 2130969003, 2130969032, 2130969110, 2130969115, 2130969116, 2130969133, 2130969135, 2130969179, 2130969184, 2130969203, 2130969204, 2130969206, 2130969381, 2130969400, 2130969628, 2130969629, 2130969630, 2130969631, 2130969634, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969803, 2130969804, 2130969805, 2130969861, 2130969863, 2130969937, 2130969940, 2130969941, 2130969942, 2130970017, 2130970022, 2130970024, 2130970025, 2130970098, 2130970099, 2130970308, 2130970356, 2130970358, 2130970359, 2130970360, 2130970362, 2130970363, 2130970364, 2130970365, 2130970368, 2130970369, 2130970470, 2130970471, 2130970472, 2130970473, 2130970540, 2130970560, 2130970561, 2130970562, 2130970563, 2130970564, 2130970565, 2130970566, 2130970567, 2130970568, 2130970569 };
    public static final int[] ATTR_SET_19 = new int[] { 2130968670, 2130968681, 2130968683, 2130969383, 2130969711, 2130969778, 2130970538 };
    public static final int[] ATTR_SET_20 = new int[] { 16843065, 2130969370, 2130969413, 2130969727, 2130970042, 2130970045, 2130970485, 2130970488, 2130970491 };
    public static final int[] ATTR_SET_21 = new int[] { 2130968678, 2130969207, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969373, 2130969793, 2130969795, 2130969796 };
    public static final int[] ATTR_SET_22 = new int[] { 2130969460 };
    public static final int[] ATTR_SET_23 = new int[] { 16843039, 16843840, 2130968678, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968734, 2130968735, 2130968736, 2130969353, 2130969793, 2130969795, 2130969796, 2130969799, 2130970033, 2130970036 };
    public static final int[] ATTR_SET_24 = new int[] { 2130968633 };
    public static final int[] ATTR_SET_25 = new int[] { 16843071, 16843072, 2130968883, 2130968884, 2130968885, 2130968887, 2130968888, 2130968889, 2130969020, 2130969021, 2130969023, 2130969024, 2130969026 };
    /**
     * Holds 42 entries, with 2130970033 and 2130970036 side by side at indices 37 and 38. The same
     * adjacent pair appears in ATTR_SET_23, ATTR_SET_45, ATTR_SET_68, ATTR_SET_72, ATTR_SET_91,
     * ATTR_SET_105 and ATTR_SET_120, each time at its own offset: in ATTR_SET_120 it is at 55 and
     * 56, and ATTR_SET_75 holds only the pair, at 0 and 1.
     */
    public static final int[] ATTR_SET_26 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968912, 2130968913, 2130968916, 2130968917, 2130968920, 2130968921, 2130968922, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968935, 2130968936, 2130968937, 2130968939, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130969225, 2130969371, 2130969386, 2130969395, 2130969979, 2130970033, 2130970036, 2130970052, 2130970370, 2130970374 };
    public static final int[] ATTR_SET_27 = new int[] { 2130968911, 2130968931, 2130968932, 2130968933, 2130970028, 2130970078, 2130970080 };
    public static final int[] ATTR_SET_28 = new int[] { 2130969414, 2130969416, 2130969417 };
    public static final int[] ATTR_SET_29 = new int[] { 2130968964, 2130968967 };
    public static final int[] ATTR_SET_30 = new int[] { 2130968965, 2130969703, 2130970029 };
    public static final int[] ATTR_SET_31 = new int[] { 2130968979, 2130968980, 2130969027, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969248, 2130969317, 2130969715, 2130969998, 2130970000, 2130970234, 2130970417, 2130970421, 2130970422, 2130970469 };
    public static final int[] ATTR_SET_32 = new int[] { 2130969524, 2130969525 };
    public static final int[] ATTR_SET_33 = new int[] { 16843173, 16843551, 16844359, 2130968634, 2130969511 };
    public static final int[] ATTR_SET_34 = new int[] { 16843015, 2130968814, 2130968820, 2130968821 };
    /**
     * Holds 110 entries, and 2130968638 sits at index 27. ATTR_SET_38 places two extra values,
     * 16843189 and 16843190, ahead of that point, so 2130968638 moves to index 29 there, and
     * indices after that point read different values in the two arrays.
     */
    public static final int[] ATTR_SET_35 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968708, 2130968709, 2130968710, 2130968902, 2130969008, 2130969009, 2130969148, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969572, 2130969573, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969753, 2130969754, 2130969812, 2130969847, 2130970495, 2130970497, 2130970542 };
    public static final int[] ATTR_SET_36 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968708, 2130968709, 2130968710, 2130968902, 2130969005, 2130969008, 2130969009, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969517, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969572, 2130969573, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969589 };
    public static final int[] ATTR_SET_37 = new int[] { 2130969011, 2130969852 };
    /**
     * Holds 112 entries. It has 2130969105 at index 36, which ATTR_SET_35 lacks, and it ends at
     * 2130970497, while ATTR_SET_35 goes on to 2130970542. Neither array is a prefix of the other.
     */
    public static final int[] ATTR_SET_38 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968708, 2130968709, 2130968710, 2130968902, 2130969008, 2130969009, 2130969105, 2130969148, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969572, 2130969573, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969753, 2130969754, 2130969812, 2130969847, 2130970495, 2130970497 };
    public static final int[] ATTR_SET_39 = new int[] { 2130969488, 2130970232 };
    public static final int[] ATTR_SET_40 = new int[] { 16842931, 2130969521, 2130969522, 2130969523, 2130969568, 2130969583, 2130969584 };
    public static final int[] ATTR_SET_41 = new int[] { 2130968656, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969065, 2130969066 };
    public static final int[] ATTR_SET_42 = new int[] { 2130968645, 2130968647, 2130968705, 2130968982, 2130969163, 2130969322, 2130970097, 2130970380 };
    public static final int[] ATTR_SET_43 = new int[] { 2130968978, 2130969207, 2130969246, 2130969371, 2130970052, 2130970075 };
    public static final int[] ATTR_SET_44 = new int[] { 2130968726, 2130968727 };
    public static final int[] ATTR_SET_45 = new int[] { 16842766, 2130968678, 2130968679, 2130968748, 2130969207, 2130969225, 2130969254, 2130969255, 2130969371, 2130969384, 2130969713, 2130969882, 2130969979, 2130970033, 2130970036, 2130970052, 2130970529 };
    /**
     * Its single value, 2130968726, is also the first entry of ATTR_SET_44, so index 0 reads the
     * same value on both arrays.
     */
    public static final int[] ATTR_SET_46 = new int[] { 2130968726 };
    public static final int[] ATTR_SET_47 = new int[] { 2130969475, 2130969624 };
    public static final int[] ATTR_SET_48 = new int[] { 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313 };
    public static final int[] ATTR_SET_49 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969305, 2130969314, 2130969315, 2130969316, 2130970504 };
    public static final int[] ATTR_SET_50 = new int[] { 16843017, 16843264, 2130969318 };
    public static final int[] ATTR_SET_51 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] ATTR_SET_52 = new int[] { 16843173, 16844052 };
    public static final int[] ATTR_SET_53 = new int[] { 2130968636, 2130968772, 2130969031, 2130969052, 2130969791, 2130969980, 2130969981, 2130969988, 2130970545 };
    /**
     * These four values appear in the same order inside ATTR_SET_23, starting at index 12 there.
     * Index 0 here therefore corresponds to index 12 in that array, not to index 0.
     */
    public static final int[] ATTR_SET_54 = new int[] { 2130969793, 2130969795, 2130969796, 2130969799 };
    public static final int[] ATTR_SET_55 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969056, 2130969320, 2130969753, 2130969755, 2130970495, 2130970497 };
    /**
     * The first 16 entries match ATTR_SET_58 exactly; the two arrays differ only from index 16 on.
     * Here index 16 holds 2130970548 and index 19 holds 2130970551, while ATTR_SET_58 has
     * 2130970546 at 16 and ends with 2130970550.
     */
    public static final int[] ATTR_SET_56 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969056, 2130969320, 2130969753, 2130969755, 2130970495, 2130970497, 2130970548, 2130970549, 2130970550, 2130970551 };
    public static final int[] ATTR_SET_57 = new int[] { 2130969056, 2130969148, 2130969320, 2130969486, 2130969755, 2130969812, 2130969815, 2130969816, 2130969817, 2130969818, 2130970081, 2130970495 };
    /**
     * Holds 20 entries like ATTR_SET_56, but everything after 2130970546 at index 16 sits one slot
     * later than its match in ATTR_SET_56. For example, 2130970548 is at 17 here and at 16 there.
     */
    public static final int[] ATTR_SET_58 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969056, 2130969320, 2130969753, 2130969755, 2130970495, 2130970497, 2130970546, 2130970548, 2130970549, 2130970550 };
    public static final int[] ATTR_SET_59 = new int[] { 2130969320, 2130969755, 2130969756, 2130969757, 2130969780, 2130969782, 2130969783, 2130970501, 2130970502, 2130970503 };
    public static final int[] ATTR_SET_60 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968708, 2130968709, 2130968710, 2130968902, 2130969008, 2130969009, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969572, 2130969573, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969712, 2130969718, 2130969726, 2130969730 };
    public static final int[] ATTR_SET_61 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969129, 2130969134, 2130969720, 2130970049 };
    public static final int[] ATTR_SET_62 = new int[] { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] ATTR_SET_63 = new int[] { 2130969411, 2130969415 };
    public static final int[] ATTR_SET_64 = new int[] { 16843436, 16843437 };
    public static final int[] ATTR_SET_65 = new int[] { 2130968671, 2130968672, 2130968673, 2130968674 };
    public static final int[] ATTR_SET_66 = new int[] { 2130969680, 2130969681, 2130969682, 2130969683, 2130969684 };
    public static final int[] ATTR_SET_67 = new int[] { 16843296 };
    public static final int[] ATTR_SET_68 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968678, 2130968679, 2130969040, 2130969207, 2130969385, 2130969387, 2130969390, 2130969392, 2130969396, 2130969397, 2130969979, 2130970033, 2130970036, 2130970237, 2130970238 };
    public static final int[] ATTR_SET_69 = new int[] { 2130968910, 2130970028, 2130970080 };
    /**
     * 2130970572, the largest value in any array here, is still below Integer.MAX_VALUE
     * (2147483647), so each array literal fits a plain int without turning negative.
     */
    public static final int[] ATTR_SET_70 = new int[] { 16843277, 2130969077, 2130969078, 2130969079, 2130969080, 2130969775, 2130969939, 2130970570, 2130970571, 2130970572 };
    public static final int[] ATTR_SET_71 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969457, 2130969468, 2130969469, 2130969476, 2130969477, 2130969481 };
    public static final int[] ATTR_SET_72 = new int[] { 16843237, 2130968886, 2130968912, 2130968914, 2130968915, 2130968916, 2130969979, 2130970033, 2130970036, 2130970229, 2130970237, 2130970238 };
    /**
     * The contents are identical to ATTR_SET_74, but the two are distinct objects. Its 2130970530
     * is at index 1 here and at index 0 in the one-entry ATTR_SET_115.
     */
    public static final int[] ATTR_SET_73 = new int[] { 2130968820, 2130970530 };
    public static final int[] ATTR_SET_74 = new int[] { 2130968820, 2130970530 };
    public static final int[] ATTR_SET_75 = new int[] { 2130970033, 2130970036 };
    /**
     * Shares its last two values, 16844159 and 2130969622, with ATTR_SET_77, at the same indices 1
     * and 2. The two arrays differ only at index 0.
     */
    public static final int[] ATTR_SET_76 = new int[] { 16843958, 16844159, 2130969622 };
    public static final int[] ATTR_SET_77 = new int[] { 16842804, 16844159, 2130969622 };
    public static final int[] ATTR_SET_78 = new int[] { 2130968966, 2130969487 };
    public static final int[] ATTR_SET_79 = new int[] { 2130969768, 2130970287, 2130970420 };
    public static final int[] ATTR_SET_80 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static final int[] ATTR_SET_81 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968635, 2130969013, 2130969396, 2130969397, 2130969779, 2130970043, 2130970475 };
    public static final int[] ATTR_SET_82 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969881, 2130970284 };
    public static final int[] ATTR_SET_83 = new int[] { 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736 };
    public static final int[] ATTR_SET_84 = new int[] { 2130968638, 2130969148, 2130969752, 2130969754, 2130969812, 2130970495 };
    public static final int[] ATTR_SET_85 = new int[] { 2130969781, 2130969784 };
    public static final int[] ATTR_SET_86 = new int[] { 2130968642, 2130969053, 2130969517, 2130969738, 2130969753, 2130970054 };
    public static final int[] ATTR_SET_87 = new int[] { 2130969090, 2130969518 };
    public static final int[] ATTR_SET_88 = new int[] { 2130970342, 2130970343, 2130970344 };
    public static final int[] ATTR_SET_89 = new int[] { 2130968678, 2130969207, 2130969455, 2130969462, 2130969463, 2130969467, 2130969479, 2130969480, 2130969481, 2130969514, 2130969723 };
    public static final int[] ATTR_SET_90 = new int[] { 2130969363, 2130969724 };
    public static final int[] ATTR_SET_91 = new int[] { 16842964, 16842973, 16843039, 2130969207, 2130969363, 2130969455, 2130969459, 2130969461, 2130969462, 2130969463, 2130969464, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969478, 2130969481, 2130969723, 2130970033, 2130970036 };
    public static final int[] ATTR_SET_92 = new int[] { 2130968960, 2130970341 };
    public static final int[] ATTR_SET_93 = new int[] { 2130969143, 2130969144, 2130969145, 2130969620, 2130969708, 2130969717, 2130969758, 2130969773, 2130969785, 2130970480, 2130970481, 2130970482 };
    public static final int[] ATTR_SET_94 = new int[] { 16843126, 16843465, 2130969790 };
    public static final int[] ATTR_SET_95 = new int[] { 2130970226 };
    public static final int[] ATTR_SET_96 = new int[] { 16842972, 16843551, 2130969557, 2130969753, 2130970542 };
    public static final int[] ATTR_SET_97 = new int[] { 2130969703 };
    public static final int[] ATTR_SET_98 = new int[] { 2130969728, 2130970536 };
    public static final int[] ATTR_SET_99 = new int[] { 2130969792, 2130969798 };
    public static final int[] ATTR_SET_100 = new int[] { 16842948, 16842987, 16842993, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969519, 2130969959, 2130970096, 2130970209 };
    public static final int[] ATTR_SET_101 = new int[] { 2130969443 };
    public static final int[] ATTR_SET_102 = new int[] { 2130968733 };
    /**
     * Holds 68 entries, so valid indices run from 0 to 67, and its values ascend from first to
     * last. Index 64, the largest any constant above takes, reads 2130970285.
     */
    public static final int[] ATTR_SET_103 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968658, 2130968659, 2130968660, 2130968738, 2130968739, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968968, 2130969004, 2130969091, 2130969097, 2130969098, 2130969099, 2130969100, 2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969355, 2130969399, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969448, 2130969516, 2130969601, 2130969602, 2130969603, 2130969604, 2130969635, 2130969636, 2130969637, 2130969646, 2130969647, 2130969648, 2130969649, 2130969933, 2130969934, 2130970015, 2130970016, 2130970285, 2130970294, 2130970537, 2130970543 };
    public static final int[] ATTR_SET_104 = new int[] { 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045 };
    public static final int[] ATTR_SET_105 = new int[] { 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130970033, 2130970036, 2130970237, 2130970238 };
    public static final int[] ATTR_SET_106 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969358, 2130969359, 2130969512, 2130969513, 2130970381, 2130970382, 2130970383, 2130970384, 2130970385, 2130970389, 2130970390, 2130970391, 2130970395, 2130970485, 2130970486, 2130970487, 2130970489 };
    public static final int[] ATTR_SET_107 = new int[] { 2130970093, 2130970094, 2130970095 };
    public static final int[] ATTR_SET_108 = new int[] { 16843039, 2130968615, 2130968639, 2130968675, 2130968678, 2130968679, 2130969207, 2130969709 };
    public static final int[] ATTR_SET_109 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969862 };
    public static final int[] ATTR_SET_110 = new int[] { 16842960, 2130969010 };
    public static final int[] ATTR_SET_111 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] ATTR_SET_112 = new int[] { 16843161 };
    public static final int[] ATTR_SET_113 = new int[] { 2130969092 };
    public static final int[] ATTR_SET_114 = new int[] { 16843044, 16843045, 16843074, 2130970060, 2130970104, 2130970304, 2130970305, 2130970309, 2130970386, 2130970387, 2130970388, 2130970484, 2130970492, 2130970493 };
    public static final int[] ATTR_SET_115 = new int[] { 2130970530 };
    public static final int[] ATTR_SET_116 = new int[] { 16842754, 16842994, 16843087 };
    /**
     * Most values here are consecutive, so for 2130970312 through 2130970334 the index is the
     * value minus 2130970312, giving 0 to 22. 2130970335 is absent, so after it the offset grows
     * by one. For example, 2130970336 is at index 23, not 24, and 2130970338 closes the array at
     * index 25.
     */
    public static final int[] ATTR_SET_117 = new int[] { 2130970312, 2130970313, 2130970314, 2130970315, 2130970316, 2130970317, 2130970318, 2130970319, 2130970320, 2130970321, 2130970322, 2130970323, 2130970324, 2130970325, 2130970326, 2130970327, 2130970328, 2130970329, 2130970330, 2130970331, 2130970332, 2130970333, 2130970334, 2130970336, 2130970337, 2130970338 };
    public static final int[] ATTR_SET_118 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969306, 2130969315, 2130970345, 2130970373 };
    public static final int[] ATTR_SET_119 = new int[] { 2130970371 };
    /**
     * Holds 65 entries, so index 64 is its last slot, holding 2130970293, and index 65 is out of
     * range. An array this length is the shortest one that can take every index constant above.
     */
    public static final int[] ATTR_SET_120 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969238, 2130969366, 2130969367, 2130969368, 2130969369, 2130969376, 2130969377, 2130969379, 2130969380, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969849, 2130969850, 2130969851, 2130969877, 2130969878, 2130969879, 2130970033, 2130970036, 2130970220, 2130970221, 2130970222, 2130970223, 2130970224, 2130970291, 2130970292, 2130970293 };
    public static final int[] ATTR_SET_121 = new int[] { 16842804, 2130969223, 2130969224 };
    public static final int[] ATTR_SET_122 = new int[] { 16842927, 16843072, 2130968815, 2130968976, 2130968977, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969655, 2130969656, 2130969710, 2130969723, 2130969766, 2130969767, 2130969862, 2130970286, 2130970288, 2130970289, 2130970417, 2130970423, 2130970424, 2130970425, 2130970426, 2130970427, 2130970428, 2130970429, 2130970430 };
    public static final int[] ATTR_SET_123 = new int[] { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968678 };
    public static final int[] ATTR_SET_124 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840 };
    public static final int[] ATTR_SET_125 = new int[] { 16842960, 2130968666, 2130969006, 2130969007, 2130969186, 2130969518, 2130969750, 2130969812, 2130970210, 2130970494, 2130970496 };
    public static final int[] ATTR_SET_126 = new int[] { 2130969010, 2130969951, 2130969952, 2130969953, 2130969954 };
    public static final int[] ATTR_SET_127 = new int[] { 16842752, 16842970, 2130969794, 2130969797, 2130970378 };
    public static final int[] ATTR_SET_128 = new int[] { 16842964, 2130968678, 2130968679 };
    public static final int[] ATTR_SET_129 = new int[] { 16842948 };
    /**
     * The last array here, with three entries. Its first value, 16842960, also starts ATTR_SET_9,
     * ATTR_SET_110 and ATTR_SET_125, but sits at index 1 in ATTR_SET_35 and ATTR_SET_80 and at
     * index 2 in ATTR_SET_81.
     */
    public static final int[] ATTR_SET_130 = new int[] { 16842960, 16842994, 16842995 };

}
