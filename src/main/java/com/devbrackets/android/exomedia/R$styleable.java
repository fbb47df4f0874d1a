/*
 * Holds thirty-two public constant int arrays of ids, each assigned exactly once by the static
 * initializer when the class is first initialized. Four arrays hold a single id, one is empty, and
 * the rest are filled slot by slot through a local array that is then stored in its field. Every
 * array lists its ids in strictly ascending order. Several ids appear in more than one array, but
 * each array is its own object with its own list, so no array is derived from another.
 */
package com.devbrackets.android.exomedia;

/**
 * The class is final and its only constructor is private, so it can be neither extended nor
 * instantiated and its data is reached only through the static fields.
 */
public final class R$styleable
{

	/**
	 * The final modifier fixes which array each field refers to, not the ids inside it; writing an
	 * element changes it for every reader, since all readers share the one array object.
	 */
	public static final int[] attributeIdsLargeSet;
	public static final int[] singleAndroidAttrId;
	public static final int[] singleAndroidAttrIdAlt;
	/**
	 * A loop over this zero-length array runs no iterations, and any indexed read of it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] emptyIdArray;
	public static final int[] attributeIdsSetE;
	public static final int[] attributeIdsPairF;
	public static final int[] attributeIdsSetG;
	public static final int[] attributeIdsSetH;
	public static final int[] attributeIdsSetI;
	public static final int[] attributeIdsSetJ;
	public static final int[] attributeIdsSetK;
	public static final int[] singleAttrIdL;
	public static final int[] attributeIdsSetM;
	public static final int[] attributeIdsSetN;
	public static final int[] attributeIdsSetO;
	public static final int[] attributeIdsTripleP;
	public static final int[] attributeIdsSetQ;
	public static final int[] attributeIdsSetR;
	public static final int[] attributeIdsPairS;
	public static final int[] attributeIdsSetT;
	public static final int[] attributeIdsSetU;
	public static final int[] attributeIdsSetV;
	public static final int[] attributeIdsTripleW;
	public static final int[] singleAttrIdX;
	public static final int[] attributeIdsSetY;
	public static final int[] attributeIdsSetZ;
	public static final int[] attributeIdsSetCapA;
	public static final int[] attributeIdsSetCapB;
	public static final int[] attributeIdsSetCapC;
	public static final int[] attributeIdsSetCapD;
	public static final int[] attributeIdsTripleE;
	public static final int[] attributeIdsTripleF;

	/**
	 * Every static final field must be definitely assigned exactly once in this block, so adding a
	 * field without assigning it here fails compilation. The block runs once, during class
	 * initialization, before any other code can read the fields.
	 */
	static
	{
		emptyIdArray = new int[0];
		// This value is also the first element of attributeIdsSetR, yet the two fields hold
		// separate array objects, so writing to one never changes the other.
		singleAndroidAttrId = new int[] {
			16842931
		};
		singleAndroidAttrIdAlt = new int[] {
			16843071
		};
		singleAttrIdL = new int[] {
			2130968620
		};
		singleAttrIdX = new int[] {
			2130969385
		};
		// Slots are filled in ascending id order, and every array below keeps that order.
		// Inserting an id into an array shifts the position of each later id in it by one. Here
		// 2130968833 through 2130968838 fill six consecutive slots, 3 to 8, and the same run
		// appears again in attributeIdsSetCapC.
		int ai[] = new int[29];
		ai[0] = 2130968655;
		ai[1] = 2130968662;
		ai[2] = 2130968663;
		ai[3] = 2130968833;
		ai[4] = 2130968834;
		ai[5] = 2130968835;
		ai[6] = 2130968836;
		ai[7] = 2130968837;
		ai[8] = 2130968838;
		ai[9] = 2130968876;
		ai[10] = 2130968894;
		ai[11] = 2130968895;
		ai[12] = 2130968955;
		ai[13] = 2130969037;
		ai[14] = 2130969043;
		ai[15] = 2130969051;
		ai[16] = 2130969052;
		ai[17] = 2130969055;
		ai[18] = 2130969067;
		ai[19] = 2130969080;
		ai[20] = 2130969188;
		ai[21] = 2130969253;
		ai[22] = 2130969298;
		ai[23] = 2130969305;
		ai[24] = 2130969306;
		ai[25] = 2130969398;
		ai[26] = 2130969401;
		ai[27] = 2130969489;
		ai[28] = 2130969499;
		attributeIdsLargeSet = ai;
		// Five of these six ids, 2130968655, 2130968662, 2130969037, 2130969401 and 2130969499,
		// also occur in attributeIdsLargeSet; 2130968796 is the only one that does not.
		int ai1[] = new int[6];
		ai1[0] = 2130968655;
		ai1[1] = 2130968662;
		ai1[2] = 2130968796;
		ai1[3] = 2130969037;
		ai1[4] = 2130969401;
		ai1[5] = 2130969499;
		attributeIdsSetE = ai1;
		int ai2[] = new int[2];
		ai2[0] = 2130968974;
		ai2[1] = 2130969068;
		attributeIdsPairF = ai2;
		// The first entry is far smaller than the other seven, and ascending order puts every
		// small id before every large one, as in each mixed array below.
		int ai3[] = new int[8];
		ai3[0] = 16842994;
		ai3[1] = 2130968712;
		ai3[2] = 2130968713;
		ai3[3] = 2130969177;
		ai3[4] = 2130969178;
		ai3[5] = 2130969250;
		ai3[6] = 2130969352;
		ai3[7] = 2130969364;
		attributeIdsSetG = ai3;
		int ai4[] = new int[4];
		ai4[0] = 16843033;
		ai4[1] = 2130969377;
		ai4[2] = 2130969487;
		ai4[3] = 2130969488;
		attributeIdsSetH = ai4;
		int ai5[] = new int[4];
		ai5[0] = 16843074;
		ai5[1] = 2130969483;
		ai5[2] = 2130969484;
		ai5[3] = 2130969485;
		attributeIdsSetI = ai5;
		// The ids 2130969019, 2130969027, 2130969441 and 2130969469 sit at positions 15, 16, 19
		// and 20 here but at 12 to 15 in attributeIdsSetCapB, so a shared id need not have the
		// same index in every array.
		int ai6[] = new int[21];
		ai6[0] = 16842804;
		ai6[1] = 2130968648;
		ai6[2] = 2130968649;
		ai6[3] = 2130968650;
		ai6[4] = 2130968651;
		ai6[5] = 2130968652;
		ai6[6] = 2130968922;
		ai6[7] = 2130968923;
		ai6[8] = 2130968924;
		ai6[9] = 2130968925;
		ai6[10] = 2130968927;
		ai6[11] = 2130968928;
		ai6[12] = 2130968929;
		ai6[13] = 2130968930;
		ai6[14] = 2130968997;
		ai6[15] = 2130969019;
		ai6[16] = 2130969027;
		ai6[17] = 2130969102;
		ai6[18] = 2130969171;
		ai6[19] = 2130969441;
		ai6[20] = 2130969469;
		attributeIdsSetJ = ai6;
		// At 125 slots this is the largest array. Its run from 2130968579 to 2130968609 skips only
		// 2130968592, which appears instead in attributeIdsSetU.
		int ai7[] = new int[125];
		ai7[0] = 16842839;
		ai7[1] = 16842926;
		ai7[2] = 2130968579;
		ai7[3] = 2130968580;
		ai7[4] = 2130968581;
		ai7[5] = 2130968582;
		ai7[6] = 2130968583;
		ai7[7] = 2130968584;
		ai7[8] = 2130968585;
		ai7[9] = 2130968586;
		ai7[10] = 2130968587;
		ai7[11] = 2130968588;
		ai7[12] = 2130968589;
		ai7[13] = 2130968590;
		ai7[14] = 2130968591;
		ai7[15] = 2130968593;
		ai7[16] = 2130968594;
		ai7[17] = 2130968595;
		ai7[18] = 2130968596;
		ai7[19] = 2130968597;
		ai7[20] = 2130968598;
		ai7[21] = 2130968599;
		ai7[22] = 2130968600;
		ai7[23] = 2130968601;
		ai7[24] = 2130968602;
		ai7[25] = 2130968603;
		ai7[26] = 2130968604;
		ai7[27] = 2130968605;
		ai7[28] = 2130968606;
		ai7[29] = 2130968607;
		ai7[30] = 2130968608;
		ai7[31] = 2130968609;
		ai7[32] = 2130968613;
		ai7[33] = 2130968616;
		ai7[34] = 2130968617;
		ai7[35] = 2130968618;
		ai7[36] = 2130968619;
		ai7[37] = 2130968647;
		ai7[38] = 2130968687;
		ai7[39] = 2130968705;
		ai7[40] = 2130968706;
		ai7[41] = 2130968707;
		ai7[42] = 2130968708;
		ai7[43] = 2130968709;
		ai7[44] = 2130968715;
		ai7[45] = 2130968716;
		ai7[46] = 2130968745;
		ai7[47] = 2130968752;
		ai7[48] = 2130968802;
		ai7[49] = 2130968803;
		ai7[50] = 2130968804;
		ai7[51] = 2130968805;
		ai7[52] = 2130968806;
		ai7[53] = 2130968807;
		ai7[54] = 2130968808;
		ai7[55] = 2130968815;
		ai7[56] = 2130968816;
		ai7[57] = 2130968823;
		ai7[58] = 2130968846;
		ai7[59] = 2130968890;
		ai7[60] = 2130968891;
		ai7[61] = 2130968892;
		ai7[62] = 2130968896;
		ai7[63] = 2130968898;
		ai7[64] = 2130968932;
		ai7[65] = 2130968933;
		ai7[66] = 2130968952;
		ai7[67] = 2130968953;
		ai7[68] = 2130968954;
		ai7[69] = 2130969051;
		ai7[70] = 2130969066;
		ai7[71] = 2130969173;
		ai7[72] = 2130969174;
		ai7[73] = 2130969175;
		ai7[74] = 2130969176;
		ai7[75] = 2130969179;
		ai7[76] = 2130969180;
		ai7[77] = 2130969181;
		ai7[78] = 2130969182;
		ai7[79] = 2130969183;
		ai7[80] = 2130969184;
		ai7[81] = 2130969185;
		ai7[82] = 2130969186;
		ai7[83] = 2130969187;
		ai7[84] = 2130969273;
		ai7[85] = 2130969274;
		ai7[86] = 2130969275;
		ai7[87] = 2130969297;
		ai7[88] = 2130969299;
		ai7[89] = 2130969309;
		ai7[90] = 2130969311;
		ai7[91] = 2130969312;
		ai7[92] = 2130969313;
		ai7[93] = 2130969337;
		ai7[94] = 2130969338;
		ai7[95] = 2130969339;
		ai7[96] = 2130969340;
		ai7[97] = 2130969374;
		ai7[98] = 2130969375;
		ai7[99] = 2130969409;
		ai7[100] = 2130969452;
		ai7[101] = 2130969454;
		ai7[102] = 2130969455;
		ai7[103] = 2130969456;
		ai7[104] = 2130969458;
		ai7[105] = 2130969459;
		ai7[106] = 2130969460;
		ai7[107] = 2130969461;
		ai7[108] = 2130969464;
		ai7[109] = 2130969465;
		ai7[110] = 2130969501;
		ai7[111] = 2130969502;
		ai7[112] = 2130969503;
		ai7[113] = 2130969504;
		ai7[114] = 2130969537;
		ai7[115] = 2130969546;
		ai7[116] = 2130969547;
		ai7[117] = 2130969548;
		ai7[118] = 2130969549;
		ai7[119] = 2130969550;
		ai7[120] = 2130969551;
		ai7[121] = 2130969552;
		ai7[122] = 2130969553;
		ai7[123] = 2130969554;
		ai7[124] = 2130969555;
		attributeIdsSetK = ai7;
		int ai8[] = new int[3];
		ai8[0] = 16843173;
		ai8[1] = 16843551;
		ai8[2] = 2130968621;
		attributeIdsSetM = ai8;
		int ai9[] = new int[4];
		ai9[0] = 16843015;
		ai9[1] = 2130968710;
		ai9[2] = 2130968717;
		ai9[3] = 2130968718;
		attributeIdsSetN = ai9;
		int ai10[] = new int[8];
		ai10[0] = 2130968644;
		ai10[1] = 2130968645;
		ai10[2] = 2130968669;
		ai10[3] = 2130968801;
		ai10[4] = 2130968926;
		ai10[5] = 2130969031;
		ai10[6] = 2130969373;
		ai10[7] = 2130969473;
		attributeIdsSetO = ai10;
		int ai11[] = new int[3];
		ai11[0] = 2130969529;
		ai11[1] = 2130969535;
		ai11[2] = 2130969536;
		attributeIdsTripleP = ai11;
		// The id 2130968895 at position 5 here is also at position 11 of attributeIdsLargeSet.
		int ai12[] = new int[9];
		ai12[0] = 16842927;
		ai12[1] = 16842948;
		ai12[2] = 16843046;
		ai12[3] = 16843047;
		ai12[4] = 16843048;
		ai12[5] = 2130968895;
		ai12[6] = 2130968897;
		ai12[7] = 2130969225;
		ai12[8] = 2130969348;
		attributeIdsSetQ = ai12;
		// Starts with 16842931, the same value that singleAndroidAttrId holds alone.
		int ai13[] = new int[4];
		ai13[0] = 16842931;
		ai13[1] = 16842996;
		ai13[2] = 16842997;
		ai13[3] = 16843137;
		attributeIdsSetR = ai13;
		int ai14[] = new int[2];
		ai14[0] = 16843436;
		ai14[1] = 16843437;
		attributeIdsPairS = ai14;
		// Five of these six ids reappear in attributeIdsSetU; 16843232 is the only one that does
		// not.
		int ai15[] = new int[6];
		ai15[0] = 16842766;
		ai15[1] = 16842960;
		ai15[2] = 16843156;
		ai15[3] = 16843230;
		ai15[4] = 16843231;
		ai15[5] = 16843232;
		attributeIdsSetT = ai15;
		// Of the twenty-three ids, thirteen small ones fill positions 0 to 12 and ten large ones
		// fill positions 13 to 22.
		int ai16[] = new int[23];
		ai16[0] = 16842754;
		ai16[1] = 16842766;
		ai16[2] = 16842960;
		ai16[3] = 16843014;
		ai16[4] = 16843156;
		ai16[5] = 16843230;
		ai16[6] = 16843231;
		ai16[7] = 16843233;
		ai16[8] = 16843234;
		ai16[9] = 16843235;
		ai16[10] = 16843236;
		ai16[11] = 16843237;
		ai16[12] = 16843375;
		ai16[13] = 2130968592;
		ai16[14] = 2130968610;
		ai16[15] = 2130968612;
		ai16[16] = 2130968622;
		ai16[17] = 2130968832;
		ai16[18] = 2130969061;
		ai16[19] = 2130969062;
		ai16[20] = 2130969257;
		ai16[21] = 2130969347;
		ai16[22] = 2130969506;
		attributeIdsSetU = ai16;
		int ai17[] = new int[9];
		ai17[0] = 16842926;
		ai17[1] = 16843052;
		ai17[2] = 16843053;
		ai17[3] = 16843054;
		ai17[4] = 16843055;
		ai17[5] = 16843056;
		ai17[6] = 16843057;
		ai17[7] = 2130969303;
		ai17[8] = 2130969396;
		attributeIdsSetV = ai17;
		// The first id, 16843126, is also at position 1 of attributeIdsSetZ.
		int ai18[] = new int[3];
		ai18[0] = 16843126;
		ai18[1] = 16843465;
		ai18[2] = 2130969264;
		attributeIdsTripleW = ai18;
		// The first id, 16842970, is also at position 1 of attributeIdsSetCapD.
		int ai19[] = new int[17];
		ai19[0] = 16842970;
		ai19[1] = 16843039;
		ai19[2] = 16843296;
		ai19[3] = 16843364;
		ai19[4] = 2130968789;
		ai19[5] = 2130968824;
		ai19[6] = 2130968884;
		ai19[7] = 2130969033;
		ai19[8] = 2130969063;
		ai19[9] = 2130969103;
		ai19[10] = 2130969307;
		ai19[11] = 2130969308;
		ai19[12] = 2130969335;
		ai19[13] = 2130969336;
		ai19[14] = 2130969397;
		ai19[15] = 2130969405;
		ai19[16] = 2130969539;
		attributeIdsSetY = ai19;
		// The last id, 2130969298, also occurs in attributeIdsLargeSet at position 22 and in
		// attributeIdsSetCapC at position 17.
		int ai20[] = new int[5];
		ai20[0] = 16842930;
		ai20[1] = 16843126;
		ai20[2] = 16843131;
		ai20[3] = 16843362;
		ai20[4] = 2130969298;
		attributeIdsSetZ = ai20;
		// The id at position 2, 16843074, is also the first element of attributeIdsSetI.
		int ai21[] = new int[14];
		ai21[0] = 16843044;
		ai21[1] = 16843045;
		ai21[2] = 16843074;
		ai21[3] = 2130969351;
		ai21[4] = 2130969376;
		ai21[5] = 2130969407;
		ai21[6] = 2130969408;
		ai21[7] = 2130969410;
		ai21[8] = 2130969477;
		ai21[9] = 2130969478;
		ai21[10] = 2130969479;
		ai21[11] = 2130969511;
		ai21[12] = 2130969516;
		ai21[13] = 2130969517;
		attributeIdsSetCapA = ai21;
		int ai22[] = new int[16];
		ai22[0] = 16842901;
		ai22[1] = 16842902;
		ai22[2] = 16842903;
		ai22[3] = 16842904;
		ai22[4] = 16842906;
		ai22[5] = 16842907;
		ai22[6] = 16843105;
		ai22[7] = 16843106;
		ai22[8] = 16843107;
		ai22[9] = 16843108;
		ai22[10] = 16843692;
		ai22[11] = 16844165;
		ai22[12] = 2130969019;
		ai22[13] = 2130969027;
		ai22[14] = 2130969441;
		ai22[15] = 2130969469;
		attributeIdsSetCapB = ai22;
		// At thirty slots this is the second largest array. It starts with 16842927, which is also
		// the first element of attributeIdsSetQ. After 2130969489 it skips 2130969490, then runs
		// without a gap from 2130969491 to 2130969498.
		int ai23[] = new int[30];
		ai23[0] = 16842927;
		ai23[1] = 16843072;
		ai23[2] = 2130968711;
		ai23[3] = 2130968797;
		ai23[4] = 2130968798;
		ai23[5] = 2130968833;
		ai23[6] = 2130968834;
		ai23[7] = 2130968835;
		ai23[8] = 2130968836;
		ai23[9] = 2130968837;
		ai23[10] = 2130968838;
		ai23[11] = 2130969188;
		ai23[12] = 2130969189;
		ai23[13] = 2130969212;
		ai23[14] = 2130969226;
		ai23[15] = 2130969251;
		ai23[16] = 2130969252;
		ai23[17] = 2130969298;
		ai23[18] = 2130969398;
		ai23[19] = 2130969399;
		ai23[20] = 2130969400;
		ai23[21] = 2130969489;
		ai23[22] = 2130969491;
		ai23[23] = 2130969492;
		ai23[24] = 2130969493;
		ai23[25] = 2130969494;
		ai23[26] = 2130969495;
		ai23[27] = 2130969496;
		ai23[28] = 2130969497;
		ai23[29] = 2130969498;
		attributeIdsSetCapC = ai23;
		// The first id, 16842752, is the smallest value held by any array in this class.
		int ai24[] = new int[5];
		ai24[0] = 16842752;
		ai24[1] = 16842970;
		ai24[2] = 2130969268;
		ai24[3] = 2130969271;
		ai24[4] = 2130969471;
		attributeIdsSetCapD = ai24;
		int ai25[] = new int[3];
		ai25[0] = 16842964;
		ai25[1] = 2130968664;
		ai25[2] = 2130968665;
		attributeIdsTripleE = ai25;
		// The id 16842960 also occurs in attributeIdsSetT and attributeIdsSetU, and 16842994 is
		// also the first element of attributeIdsSetG.
		int ai26[] = new int[3];
		ai26[0] = 16842960;
		ai26[1] = 16842994;
		ai26[2] = 16842995;
		attributeIdsTripleF = ai26;
	}

	/**
	 * Nothing creates an instance. Making the only constructor private keeps the compiler from
	 * adding a public default one.
	 */
	private R$styleable()
	{
	}
}
