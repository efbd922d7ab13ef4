/*
 * Rewrites the fields of one shared zzbx object in place, and the constructors only store that
 * object. processBlock runs one fixed, straight-line sequence of assignments that use nothing but
 * &, |, ^ and ~, with no shifts, arithmetic, branches or calls. Each bit of every result therefore
 * depends only on the same bit position of the fields it reads. Fields serve as inputs, scratch
 * values and accumulators at once, and many are read before this method writes them, so the
 * outcome depends on what earlier calls or other code left in the object. Statement order matters:
 * moving a line that reads or writes a shared field changes the outcome.
 */
package unnamed;

import com.google.android.gms.internal.zzbx;

/**
 * Wraps a single zzbx reference and implements BlockTransform by changing that object's fields.
 * Nothing is returned, so a caller sees the outcome only by reading the same zzbx after
 * processBlock.
 */
public final class StateMixer
implements BlockTransform {
    /**
     * Assigned once, in the private constructor, and not reassigned anywhere in this class,
     * although it is not final. Nothing checks it for null, so a null reference throws
     * NullPointerException at the first field access in processBlock.
     */
    private zzbx state;

    /**
     * Keeps the reference as given and makes no copy, so every other holder of this zzbx sees each
     * change processBlock makes.
     */
    private StateMixer(zzbx state) {
        this.state = state;
    }

    /**
     * Public way in: delegates to the private constructor, which keeps only the zzbx reference, so
     * the caller and this instance share one mutable state object.
     */
    public StateMixer(zzbx state, CipherParams cipherParams) {
        this(state);
    }

    /*
     * One fixed round of bitwise mixing over the shared state fields; the byte arrays are not read.
     */
    @Override
    public final void processBlock(byte[] input, byte[] output) {
        // Unary ~ binds tighter than &, so this is D & (~T), the bits set in D and clear in T.
        // With D = 1100 and T = 1010 in binary, bo becomes 0100. bo is only scratch here: bT
        // consumes it on the next line and it is overwritten right after.
        this.state.bo = this.state.D & ~ this.state.T;
        // Accumulate pattern used all through the method: a field is XORed with a freshly computed
        // value, so its bits flip exactly where that value has ones. bT is read before anything
        // here writes it, so its content from before the call carries forward instead of being
        // replaced.
        this.state.bT = this.state.bo ^ this.state.bT;
        this.state.bo = this.state.ab | this.state.T;
        this.state.bo = this.state.aZ ^ this.state.bo;
        // aK holds the bits where T and D differ. bL and az are both derived from it at once, and
        // aK keeps this value untouched until it is ORed with L much further down, so nothing in
        // between may write aK.
        this.state.aK = this.state.T ^ this.state.D;
        this.state.bL = this.state.aK ^ this.state.ab;
        this.state.az = this.state.aK & ~ this.state.ab;
        this.state.bJ = this.state.T & this.state.D;
        // Together with the next line this yields bJ & ab, because bJ ^ (bJ & ~ab) keeps only
        // those bits of bJ that are also in ab. For bJ = 0110 and ab = 0011, this step gives 0100
        // and the XOR gives 0010.
        this.state.bK = this.state.bJ & ~ this.state.ab;
        this.state.bK = this.state.bJ ^ this.state.bK;
        this.state.cd = this.state.ab | this.state.bJ;
        this.state.cd = this.state.aZ ^ this.state.cd;
        // bi starts from the same ab | bJ that cd used one step earlier, taken before aZ was mixed
        // into cd. bi has its own copy because it is later ORed with L on its own path.
        this.state.bi = this.state.ab | this.state.bJ;
        // Since bJ is T & D, D & ~bJ equals D & ~T, the value bo held at the first line. ba keeps
        // that value because bo has already been reused.
        this.state.ba = this.state.D & ~ this.state.bJ;
        this.state.ap = this.state.ab | this.state.ba;
        this.state.ap = this.state.aZ ^ this.state.ap;
        // ci and bz each compute bJ & ~ab on their own and then XOR in T and D. The masked term
        // lies inside both T and D, since bJ = T & D, so each XOR just clears those bits from its
        // operand.
        this.state.ci = this.state.bJ & ~ this.state.ab;
        this.state.ci = this.state.T ^ this.state.ci;
        this.state.bz = this.state.bJ & ~ this.state.ab;
        this.state.bz = this.state.D ^ this.state.bz;
        // aE is read here before this method writes it, so whatever the state already held feeds
        // in. The same holds for au, bn, bp, bc and many later fields that appear on the right of
        // their first assignment.
        this.state.aE = this.state.aE & ~ this.state.I;
        this.state.aE = this.state.aV ^ this.state.aE;
        this.state.au = this.state.I | this.state.au;
        this.state.au = this.state.aW ^ this.state.au;
        this.state.au = this.state.Y & ~ this.state.au;
        this.state.au = this.state.aE ^ this.state.au;
        // First accumulation into h in this call. au is built only from fields other than h, so h
        // toggles where au is set. The many mask uses of h further down see this updated value,
        // and h is XORed a second time near the end.
        this.state.h = this.state.au ^ this.state.h;
        // au is recycled as a temporary. Its earlier result has already been folded into h, so
        // overwriting it drops nothing that later lines need.
        this.state.au = this.state.A & this.state.I;
        this.state.au = this.state.c ^ this.state.au;
        this.state.bD = this.state.au ^ this.state.bD;
        this.state.av = this.state.bD ^ this.state.av;
        this.state.aH = this.state.av ^ this.state.aH;
        // z changes here and then acts as a mask in dozens of later lines. Every use below this
        // point sees the updated value, so moving one above this line would change what it
        // computes.
        this.state.z = this.state.aH ^ this.state.z;
        this.state.aH = this.state.r & ~ this.state.z;
        // av and bD both start from z | r. The XOR with r then reduces bD to z & ~r: with z = 1100
        // and r = 1010, z | r is 1110 and r ^ 1110 is 0100. av keeps z | r untouched until it is
        // combined with aI far below.
        this.state.av = this.state.z | this.state.r;
        this.state.bD = this.state.z | this.state.r;
        this.state.bD = this.state.r ^ this.state.bD;
        this.state.bD = this.state.H & ~ this.state.bD;
        this.state.bD = this.state.bD & ~ this.state.j;
        // bc is ORed with the new z while keeping its incoming bits. It is next read when the bZ
        // chain is XORed into it, so both contributions end up in bc.
        this.state.bc = this.state.z | this.state.bc;
        this.state.bn = this.state.bn & ~ this.state.I;
        this.state.bn = this.state.bZ ^ this.state.bn;
        this.state.bC = this.state.bn ^ this.state.bC;
        this.state.af = this.state.bC ^ this.state.af;
        // bC is the overlap of af and P and feeds the bR, bn and bZ chains below. af was just
        // accumulated on the previous line, so bC already reflects that update.
        this.state.bC = this.state.af & this.state.P;
        this.state.bR = this.state.bC ^ this.state.bR;
        this.state.bR = this.state.bR | this.state.d;
        this.state.bR = this.state.af ^ this.state.bR;
        // This pair gives bC & ~H: H & bC picks the shared bits and the XOR removes them from bC.
        // For bC = 0110 and H = 0011 the result is 0100.
        this.state.bn = this.state.H & this.state.bC;
        this.state.bn = this.state.bC ^ this.state.bn;
        this.state.aY = this.state.bn ^ this.state.aY;
        this.state.aY = this.state.z | this.state.aY;
        // With bC = af & P this is P & ~af. bZ and au both start from H & ~bn. bZ keeps that value
        // until it is XORed with ao further down, while au is masked by d at once.
        this.state.bn = this.state.P & ~ this.state.bC;
        this.state.bZ = this.state.H & ~ this.state.bn;
        this.state.au = this.state.H & ~ this.state.bn;
        this.state.au = this.state.d & ~ this.state.au;
        this.state.aE = this.state.bn ^ this.state.H;
        this.state.aW = this.state.P & ~ this.state.af;
        this.state.aW = this.state.H & this.state.aW;
        this.state.aV = this.state.d & ~ this.state.aW;
        this.state.bp = this.state.af ^ this.state.bp;
        // These three steps give (z | d) & ~bp. With bp = 1010, d = 0110 and z = 0001: bp | d =
        // 1110, OR z = 1111, XOR bp = 0101, the same as 0111 & 0101. X is ORed in afterwards.
        this.state.aw = this.state.bp | this.state.d;
        this.state.aw = this.state.z | this.state.aw;
        this.state.aw = this.state.bp ^ this.state.aw;
        this.state.aw = this.state.X | this.state.aw;
        this.state.bp = this.state.H & this.state.af;
        this.state.ae = this.state.bp & ~ this.state.d;
        this.state.bu = this.state.af & ~ this.state.P;
        this.state.bY = this.state.bu ^ this.state.bY;
        this.state.bu = this.state.d & this.state.bY;
        this.state.bu = this.state.z | this.state.bu;
        this.state.bI = this.state.af | this.state.P;
        this.state.ao = this.state.bI ^ this.state.ao;
        this.state.au = this.state.ao ^ this.state.au;
        this.state.aY = this.state.au ^ this.state.aY;
        this.state.aV = this.state.bI ^ this.state.aV;
        this.state.aV = this.state.aV & ~ this.state.z;
        this.state.au = this.state.d & ~ this.state.af;
        // ao, the bits where af and P differ, is the shared input of the next several chains (aD,
        // bN, bZ, bu, bO). No later line in this method assigns ao, so each of those chains sees
        // the same value.
        this.state.ao = this.state.af ^ this.state.P;
        this.state.aD = this.state.H & this.state.ao;
        this.state.aD = this.state.bn ^ this.state.aD;
        this.state.aD = this.state.d & ~ this.state.aD;
        this.state.aD = this.state.bp ^ this.state.aD;
        this.state.aD = this.state.aD & ~ this.state.z;
        this.state.aD = this.state.ae ^ this.state.aD;
        this.state.aD = this.state.X | this.state.aD;
        this.state.aD = this.state.aY ^ this.state.aD;
        // bb takes the finished aD chain. Far below, bb is used only as a mask (with & ~ or |) in
        // the chains built from A, bF, c and I, so this update must come before them.
        this.state.bb = this.state.aD ^ this.state.bb;
        this.state.bN = this.state.ao ^ this.state.bN;
        this.state.bN = this.state.bN ^ this.state.d;
        this.state.bZ = this.state.ao ^ this.state.bZ;
        this.state.bZ = this.state.bZ & ~ this.state.d;
        this.state.bZ = this.state.aE ^ this.state.bZ;
        this.state.bc = this.state.bZ ^ this.state.bc;
        this.state.bZ = this.state.d & this.state.ao;
        this.state.bZ = this.state.aE ^ this.state.bZ;
        this.state.aV = this.state.bZ ^ this.state.aV;
        this.state.bZ = this.state.H & this.state.ao;
        this.state.bZ = this.state.bC ^ this.state.bZ;
        this.state.bZ = this.state.bZ | this.state.d;
        this.state.bZ = this.state.bY ^ this.state.bZ;
        this.state.bu = this.state.bZ ^ this.state.bu;
        this.state.bu = this.state.bu & ~ this.state.X;
        this.state.bu = this.state.bc ^ this.state.bu;
        // a takes the bu chain here, and the very next line starts a new bu chain, so the order of
        // this XOR and the reuse of bu cannot be swapped. The updated a then masks the ak, G and y
        // chains.
        this.state.a = this.state.bu ^ this.state.a;
        this.state.bu = this.state.H & ~ this.state.ao;
        this.state.bu = this.state.bI ^ this.state.bu;
        this.state.bu = this.state.bu | this.state.d;
        this.state.bu = this.state.aW ^ this.state.bu;
        this.state.bu = this.state.bu & ~ this.state.z;
        this.state.bu = this.state.bN ^ this.state.bu;
        this.state.aw = this.state.bu ^ this.state.aw;
        this.state.o = this.state.aw ^ this.state.o;
        this.state.bO = this.state.ao ^ this.state.bO;
        this.state.au = this.state.bO ^ this.state.au;
        this.state.au = this.state.z | this.state.au;
        this.state.au = this.state.bR ^ this.state.au;
        this.state.au = this.state.au | this.state.X;
        this.state.au = this.state.aV ^ this.state.au;
        // K is accumulated and at once ORed with g into au. au then keeps that g | K value
        // unchanged until it is XORed with ah hundreds of lines later.
        this.state.K = this.state.au ^ this.state.K;
        this.state.au = this.state.g | this.state.K;
        // ah, as, bU, bB, aP, bd, bh and bl each combine their own incoming value with W or bA
        // before another field is XORed in. Their contents from before the call therefore shape
        // the W-masked results below.
        this.state.ah = this.state.bA | this.state.ah;
        this.state.ah = this.state.s ^ this.state.ah;
        // W is accumulated from the new ah and then masks the next run of lines. Reordering those
        // uses before this line would mask with W's incoming value instead.
        this.state.W = this.state.ah ^ this.state.W;
        this.state.as = this.state.as & this.state.W;
        this.state.as = this.state.bt ^ this.state.as;
        this.state.bU = this.state.W & ~ this.state.bU;
        this.state.bU = this.state.bs ^ this.state.bU;
        this.state.bU = this.state.bU & ~ this.state.aI;
        this.state.bB = this.state.W & ~ this.state.bB;
        this.state.bB = this.state.bX ^ this.state.bB;
        this.state.aP = this.state.W & ~ this.state.aP;
        this.state.aP = this.state.bk ^ this.state.aP;
        this.state.aP = this.state.aI | this.state.aP;
        this.state.aP = this.state.as ^ this.state.aP;
        // First of two accumulations into L in this call. The long stretch of L masks below reads
        // this value, and the second XOR into L comes only after the O-based chains.
        this.state.L = this.state.aP ^ this.state.L;
        this.state.aP = this.state.L | this.state.aZ;
        this.state.aP = this.state.cb ^ this.state.aP;
        this.state.aP = this.state.h & ~ this.state.aP;
        this.state.bL = this.state.bL ^ this.state.L;
        this.state.cb = this.state.L & ~ this.state.bQ;
        this.state.cb = this.state.bK ^ this.state.cb;
        this.state.as = this.state.cb & this.state.h;
        this.state.as = this.state.cb ^ this.state.as;
        this.state.as = this.state.aj & ~ this.state.as;
        this.state.bi = this.state.L | this.state.bi;
        this.state.bi = this.state.az ^ this.state.bi;
        this.state.bi = this.state.h & this.state.bi;
        this.state.cd = this.state.cd & ~ this.state.L;
        this.state.cd = this.state.aL ^ this.state.cd;
        this.state.cd = this.state.h & ~ this.state.cd;
        this.state.bo = this.state.L & ~ this.state.bo;
        this.state.bo = this.state.bQ ^ this.state.bo;
        this.state.cd = this.state.bo ^ this.state.cd;
        this.state.cc = this.state.cc & ~ this.state.L;
        this.state.cc = this.state.ab ^ this.state.cc;
        this.state.aP = this.state.cc ^ this.state.aP;
        this.state.aP = this.state.aj & this.state.aP;
        this.state.bK = this.state.bK & ~ this.state.L;
        this.state.bK = this.state.bJ ^ this.state.bK;
        this.state.bK = this.state.h & ~ this.state.bK;
        this.state.bK = this.state.bL ^ this.state.bK;
        this.state.aP = this.state.bK ^ this.state.aP;
        // c is accumulated from the finished aP chain. The next lines copy bF | c into aP, bK and
        // cc, which later chains use as separate starting points.
        this.state.c = this.state.aP ^ this.state.c;
        this.state.aP = this.state.bF | this.state.c;
        this.state.bK = this.state.bF | this.state.c;
        this.state.bL = this.state.bF & ~ this.state.c;
        this.state.cc = this.state.bF | this.state.c;
        // These two lines give c & ~bF: with bF = 1100 and c = 1010, c | bF is 1110 and bF ^ 1110
        // is 0010. bo keeps this until the I-masked step far below.
        this.state.bo = this.state.c | this.state.bF;
        this.state.bo = this.state.bF ^ this.state.bo;
        this.state.aZ = this.state.L | this.state.aZ;
        this.state.aZ = this.state.bT ^ this.state.aZ;
        this.state.ap = this.state.L | this.state.ap;
        this.state.ap = this.state.bQ ^ this.state.ap;
        this.state.bi = this.state.ap ^ this.state.bi;
        this.state.ap = this.state.v & ~ this.state.L;
        // bQ is read before this method writes it, and it is cleared where L is set before ci is
        // XORed in. Its earlier reads above all saw the incoming value, which is why they come
        // first.
        this.state.bQ = this.state.bQ & ~ this.state.L;
        this.state.bQ = this.state.ci ^ this.state.bQ;
        // ci starts as L | f. bT and aL both take v & ci at this point, and then ci is reduced to
        // L & ~f. With L = 1100 and f = 1010: L | f = 1110, ci becomes 0100.
        this.state.ci = this.state.L | this.state.f;
        this.state.bT = this.state.v & this.state.ci;
        this.state.aL = this.state.v & this.state.ci;
        this.state.ci = this.state.ci & ~ this.state.f;
        this.state.bT = this.state.ci ^ this.state.bT;
        this.state.bT = this.state.D & ~ this.state.bT;
        this.state.ci = this.state.v & ~ this.state.L;
        this.state.cb = this.state.v & this.state.L;
        this.state.bk = this.state.f & ~ this.state.L;
        this.state.aL = this.state.bk ^ this.state.aL;
        this.state.aX = this.state.aL ^ this.state.aX;
        this.state.aX = this.state.aG & this.state.aX;
        this.state.bk = this.state.v & this.state.bk;
        this.state.bk = this.state.f ^ this.state.bk;
        this.state.aL = this.state.L & this.state.f;
        this.state.cb = this.state.aL ^ this.state.cb;
        this.state.cb = this.state.D & ~ this.state.cb;
        this.state.cb = this.state.bk ^ this.state.cb;
        this.state.bX = this.state.v & this.state.aL;
        this.state.bX = this.state.D & ~ this.state.bX;
        this.state.bX = this.state.bq ^ this.state.bX;
        this.state.aX = this.state.bX ^ this.state.aX;
        // bX must be taken from aX before aX is narrowed on the next line. Swapping the two would
        // give bX = (br & aX) | br, which is just br.
        this.state.bX = this.state.aX | this.state.br;
        this.state.aX = this.state.br & this.state.aX;
        this.state.bq = this.state.v & ~ this.state.aL;
        this.state.bq = this.state.D & ~ this.state.bq;
        this.state.bs = this.state.v & ~ this.state.aL;
        this.state.bs = this.state.L ^ this.state.bs;
        this.state.aS = this.state.bs ^ this.state.aS;
        this.state.aS = this.state.aG & ~ this.state.aS;
        this.state.ci = this.state.aL ^ this.state.ci;
        this.state.bs = this.state.D & this.state.ci;
        this.state.bs = this.state.bk ^ this.state.bs;
        this.state.bs = this.state.aG & ~ this.state.bs;
        this.state.ci = this.state.D & this.state.ci;
        this.state.aL = this.state.f & ~ this.state.aL;
        this.state.ap = this.state.aL ^ this.state.ap;
        this.state.ci = this.state.ap ^ this.state.ci;
        this.state.ci = this.state.aG & ~ this.state.ci;
        this.state.ci = this.state.cb ^ this.state.ci;
        this.state.aL = this.state.v & ~ this.state.aL;
        this.state.aL = this.state.L ^ this.state.aL;
        this.state.bT = this.state.aL ^ this.state.bT;
        this.state.aS = this.state.bT ^ this.state.aS;
        this.state.bT = this.state.aS | this.state.br;
        this.state.bT = this.state.ci ^ this.state.bT;
        this.state.bT = this.state.bT ^ this.state.W;
        this.state.cc = this.state.bT & ~ this.state.cc;
        this.state.aS = this.state.br & this.state.aS;
        this.state.aS = this.state.ci ^ this.state.aS;
        this.state.I = this.state.aS ^ this.state.I;
        this.state.aS = this.state.bo & ~ this.state.I;
        this.state.bq = this.state.aL ^ this.state.bq;
        this.state.bs = this.state.bq ^ this.state.bs;
        this.state.aX = this.state.bs ^ this.state.aX;
        this.state.aa = this.state.aX ^ this.state.aa;
        this.state.bX = this.state.bs ^ this.state.bX;
        this.state.ak = this.state.bX ^ this.state.ak;
        this.state.bX = this.state.ak & ~ this.state.a;
        this.state.bX = this.state.a ^ this.state.bX;
        this.state.bs = this.state.ak & this.state.a;
        // aK still holds T ^ D from the top of the method. It is widened by L, passed through bz
        // and masked by h before bQ is XORed in, and the result then reaches w through as.
        this.state.aK = this.state.L | this.state.aK;
        this.state.aK = this.state.bz ^ this.state.aK;
        this.state.aK = this.state.h & ~ this.state.aK;
        this.state.aK = this.state.bQ ^ this.state.aK;
        this.state.as = this.state.aK ^ this.state.as;
        this.state.w = this.state.as ^ this.state.w;
        this.state.aU = this.state.L | this.state.aU;
        this.state.aU = this.state.az ^ this.state.aU;
        this.state.aU = this.state.h & ~ this.state.aU;
        this.state.aU = this.state.ba ^ this.state.aU;
        this.state.aU = this.state.aj & ~ this.state.aU;
        this.state.aU = this.state.bi ^ this.state.aU;
        this.state.e = this.state.aU ^ this.state.e;
        // Splits e and u into overlap, one-sided and combined parts. For e = 1100 and u = 1010: aU
        // = 1000, bi = u & ~e = 0010, ba = 0100, as = 0010, bQ = 0110, bz = 1110, and aX = bz & ~u
        // = 0100.
        this.state.aU = this.state.e & this.state.u;
        this.state.bi = this.state.u & ~ this.state.aU;
        this.state.ba = this.state.e & ~ this.state.u;
        this.state.az = this.state.ba & ~ this.state.K;
        this.state.as = this.state.u & ~ this.state.e;
        this.state.aK = this.state.K & this.state.as;
        this.state.bQ = this.state.e ^ this.state.u;
        this.state.bz = this.state.u | this.state.e;
        this.state.aX = this.state.bz & ~ this.state.u;
        this.state.bJ = this.state.L | this.state.bJ;
        this.state.bJ = this.state.bj ^ this.state.bJ;
        this.state.bJ = this.state.bJ & this.state.h;
        this.state.bJ = this.state.aZ ^ this.state.bJ;
        this.state.bJ = this.state.bJ & this.state.aj;
        this.state.bJ = this.state.cd ^ this.state.bJ;
        this.state.q = this.state.bJ ^ this.state.q;
        this.state.bd = this.state.W & ~ this.state.bd;
        this.state.bd = this.state.n ^ this.state.bd;
        this.state.bd = this.state.aI | this.state.bd;
        this.state.bh = this.state.W & this.state.bh;
        this.state.bh = this.state.bg ^ this.state.bh;
        this.state.bU = this.state.bh ^ this.state.bU;
        this.state.p = this.state.bU ^ this.state.p;
        // Built from p, which was just accumulated, and from N's incoming value, since N is
        // written only at the very end of the method. With p = 1100 and N = 1010, bU is 0110
        // before it is masked by F.
        this.state.bU = this.state.p ^ this.state.N;
        this.state.bh = this.state.bU & this.state.F;
        this.state.bh = this.state.bV ^ this.state.bh;
        this.state.at = this.state.bh ^ this.state.at;
        this.state.bh = this.state.p & ~ this.state.aj;
        this.state.bV = this.state.aj | this.state.bh;
        this.state.bV = this.state.bV & ~ this.state.N;
        this.state.bg = this.state.bh & ~ this.state.N;
        this.state.bg = this.state.bh ^ this.state.bg;
        this.state.bg = this.state.bg & this.state.F;
        this.state.n = this.state.bh ^ this.state.N;
        this.state.n = this.state.F & this.state.n;
        this.state.bh = this.state.N | this.state.bh;
        this.state.bJ = this.state.p ^ this.state.aj;
        this.state.bG = this.state.bJ ^ this.state.bG;
        // cd is set to p & ~N twice, once to feed aq and once after aq has taken its copy. The
        // second start is needed because the first cd value was consumed on the next line.
        this.state.cd = this.state.p & ~ this.state.N;
        this.state.aq = this.state.cd ^ this.state.aq;
        this.state.aq = this.state.aq & ~ this.state.x;
        this.state.cd = this.state.p & ~ this.state.N;
        this.state.cd = this.state.bJ ^ this.state.cd;
        this.state.cd = this.state.cd & this.state.F;
        this.state.cd = this.state.bV ^ this.state.cd;
        this.state.cd = this.state.x | this.state.cd;
        this.state.bV = this.state.p | this.state.aj;
        this.state.aZ = this.state.F & ~ this.state.bV;
        this.state.aZ = this.state.bU ^ this.state.aZ;
        this.state.aB = this.state.aZ ^ this.state.aB;
        this.state.bV = this.state.N | this.state.bV;
        this.state.bV = this.state.p ^ this.state.bV;
        this.state.aZ = this.state.aj & ~ this.state.p;
        this.state.bU = this.state.aj & ~ this.state.aZ;
        this.state.bU = this.state.N | this.state.bU;
        this.state.bU = this.state.aZ ^ this.state.bU;
        this.state.bU = this.state.F & this.state.bU;
        this.state.bU = this.state.bJ ^ this.state.bU;
        this.state.ce = this.state.bU ^ this.state.ce;
        this.state.ay = this.state.aZ ^ this.state.ay;
        this.state.ay = this.state.ay & ~ this.state.x;
        this.state.ay = this.state.bg ^ this.state.ay;
        this.state.ay = this.state.h & ~ this.state.ay;
        this.state.ay = this.state.aB ^ this.state.ay;
        this.state.G = this.state.ay ^ this.state.G;
        // Splits G and q. For G = 1100 and q = 1010: ay = 0100, aB = G & ~ay = 1000 (G & q), bU =
        // 1000, bj = 1110, bq = 0010, aL = bq | G = 1110, ci = 0110. These values feed the y-based
        // chains below.
        this.state.ay = this.state.G & ~ this.state.q;
        this.state.aB = this.state.G & ~ this.state.ay;
        this.state.bg = this.state.a | this.state.G;
        this.state.bU = this.state.G & this.state.q;
        this.state.bJ = this.state.bU & this.state.a;
        this.state.bj = this.state.q | this.state.G;
        this.state.bq = this.state.q & ~ this.state.G;
        this.state.aL = this.state.bq | this.state.G;
        this.state.ci = this.state.q ^ this.state.G;
        this.state.cb = this.state.a | this.state.ci;
        this.state.aZ = this.state.N | this.state.aZ;
        this.state.n = this.state.aZ ^ this.state.n;
        this.state.bM = this.state.n ^ this.state.bM;
        this.state.bM = this.state.h & this.state.bM;
        this.state.bM = this.state.ce ^ this.state.bM;
        this.state.Y = this.state.bM ^ this.state.Y;
        this.state.bM = this.state.p & this.state.aj;
        this.state.bh = this.state.bM ^ this.state.bh;
        this.state.bh = this.state.F | this.state.bh;
        this.state.bh = this.state.by ^ this.state.bh;
        this.state.aQ = this.state.bh ^ this.state.aQ;
        this.state.aQ = this.state.aQ & this.state.h;
        this.state.aQ = this.state.at ^ this.state.aQ;
        this.state.C = this.state.aQ ^ this.state.C;
        // Splits C against g and K for the S-based block further down. ce and by both become g &
        // ~C & ~K; for g = 1110, C = 0110 and K = 0011 that is 1000.
        this.state.aQ = this.state.C | this.state.g;
        this.state.aQ = this.state.K & ~ this.state.aQ;
        this.state.at = this.state.C | this.state.K;
        this.state.bh = this.state.C | this.state.g;
        this.state.by = this.state.g & ~ this.state.C;
        this.state.ce = this.state.by & ~ this.state.K;
        this.state.by = this.state.by & ~ this.state.K;
        this.state.n = this.state.g & ~ this.state.C;
        this.state.bM = this.state.bM & ~ this.state.N;
        this.state.aZ = this.state.bM & this.state.F;
        this.state.aZ = this.state.bG ^ this.state.aZ;
        this.state.aq = this.state.aZ ^ this.state.aq;
        this.state.aq = this.state.h & ~ this.state.aq;
        this.state.bM = this.state.F & ~ this.state.bM;
        this.state.bM = this.state.bV ^ this.state.bM;
        this.state.cd = this.state.bM ^ this.state.cd;
        this.state.aq = this.state.cd ^ this.state.aq;
        this.state.ac = this.state.aq ^ this.state.ac;
        this.state.aq = this.state.ac & ~ this.state.a;
        this.state.bl = this.state.W & ~ this.state.bl;
        this.state.bl = this.state.aR ^ this.state.bl;
        this.state.bd = this.state.bl ^ this.state.bd;
        // t is accumulated, and the block that follows masks d, J, aN, aO, bE and bm with it. Each
        // of those fields is read before this block writes it, so their incoming values are
        // combined with the new t.
        this.state.t = this.state.bd ^ this.state.t;
        this.state.bd = this.state.d & ~ this.state.t;
        this.state.bd = this.state.bE ^ this.state.bd;
        this.state.bd = this.state.bd & ~ this.state.l;
        this.state.cg = this.state.t | this.state.cg;
        this.state.cg = this.state.aN ^ this.state.cg;
        this.state.cg = this.state.cg ^ this.state.l;
        this.state.bl = this.state.aO & ~ this.state.t;
        this.state.bl = this.state.bm ^ this.state.bl;
        this.state.aR = this.state.t | this.state.aN;
        this.state.aR = this.state.d ^ this.state.aR;
        this.state.be = this.state.aR ^ this.state.be;
        this.state.aR = this.state.J & ~ this.state.t;
        this.state.aR = this.state.aO ^ this.state.aR;
        this.state.aR = this.state.aR & this.state.l;
        this.state.cd = this.state.t | this.state.J;
        this.state.cd = this.state.aN ^ this.state.cd;
        this.state.cd = this.state.l | this.state.cd;
        this.state.bM = this.state.t | this.state.J;
        this.state.bV = this.state.bm ^ this.state.t;
        this.state.bV = this.state.l & ~ this.state.bV;
        this.state.bV = this.state.bM ^ this.state.bV;
        this.state.bV = this.state.af | this.state.bV;
        this.state.bM = this.state.d & ~ this.state.t;
        this.state.bM = this.state.l | this.state.bM;
        this.state.aZ = this.state.bE & ~ this.state.t;
        this.state.aZ = this.state.bE ^ this.state.aZ;
        this.state.bw = this.state.aZ ^ this.state.bw;
        this.state.bw = this.state.af | this.state.bw;
        this.state.bd = this.state.aZ ^ this.state.bd;
        this.state.bd = this.state.af | this.state.bd;
        this.state.aR = this.state.aZ ^ this.state.aR;
        this.state.aR = this.state.aR & ~ this.state.af;
        this.state.aR = this.state.t ^ this.state.aR;
        this.state.aR = this.state.B & ~ this.state.aR;
        this.state.cf = this.state.aZ ^ this.state.cf;
        this.state.aZ = this.state.l | this.state.t;
        this.state.bV = this.state.aZ ^ this.state.bV;
        this.state.bV = this.state.B & ~ this.state.bV;
        this.state.aZ = this.state.bm & ~ this.state.t;
        this.state.aZ = this.state.J ^ this.state.aZ;
        this.state.aZ = this.state.aZ & this.state.l;
        this.state.aZ = this.state.J ^ this.state.aZ;
        this.state.aZ = this.state.af | this.state.aZ;
        this.state.bG = this.state.t | this.state.aN;
        this.state.bE = this.state.bE & ~ this.state.t;
        this.state.bE = this.state.aO ^ this.state.bE;
        this.state.ax = this.state.bE ^ this.state.ax;
        this.state.ax = this.state.ax & ~ this.state.af;
        this.state.ax = this.state.cg ^ this.state.ax;
        this.state.cg = this.state.bv & ~ this.state.t;
        this.state.cg = this.state.d ^ this.state.cg;
        this.state.cg = this.state.cg & this.state.l;
        this.state.cg = this.state.bG ^ this.state.cg;
        this.state.bw = this.state.cg ^ this.state.bw;
        this.state.bm = this.state.bm & ~ this.state.t;
        this.state.bm = this.state.aN ^ this.state.bm;
        this.state.aN = this.state.l & ~ this.state.bm;
        this.state.aN = this.state.bl ^ this.state.aN;
        this.state.aZ = this.state.aN ^ this.state.aZ;
        this.state.bV = this.state.aZ ^ this.state.bV;
        this.state.Q = this.state.bV ^ this.state.Q;
        this.state.bM = this.state.bm ^ this.state.bM;
        this.state.bd = this.state.bM ^ this.state.bd;
        this.state.aR = this.state.bd ^ this.state.aR;
        this.state.M = this.state.aR ^ this.state.M;
        this.state.ch = this.state.t | this.state.ch;
        this.state.ch = this.state.bv ^ this.state.ch;
        this.state.cd = this.state.ch ^ this.state.cd;
        this.state.cd = this.state.cd & ~ this.state.af;
        this.state.cd = this.state.cf ^ this.state.cd;
        this.state.cd = this.state.B & ~ this.state.cd;
        this.state.cd = this.state.bw ^ this.state.cd;
        // y is accumulated from the finished cd chain. The long run that follows derives many
        // parts from y against c, bF, G, q and bT, and all of it relies on this update having
        // happened first.
        this.state.y = this.state.cd ^ this.state.y;
        this.state.cd = this.state.c | this.state.y;
        this.state.aP = this.state.cd ^ this.state.aP;
        this.state.cc = this.state.aP ^ this.state.cc;
        this.state.cc = this.state.G & ~ this.state.cc;
        this.state.cd = this.state.bF | this.state.cd;
        this.state.cd = this.state.bT | this.state.cd;
        // aL still holds q | G from the G-based split, since nothing wrote it in between. Here it
        // is masked by the new y and then XORed with G.
        this.state.aL = this.state.y & this.state.aL;
        this.state.aL = this.state.G ^ this.state.aL;
        this.state.bw = this.state.bF | this.state.y;
        this.state.cf = this.state.y & this.state.bq;
        this.state.bv = this.state.c ^ this.state.y;
        this.state.aR = this.state.bT | this.state.bv;
        this.state.bd = this.state.bv & ~ this.state.bF;
        this.state.bd = this.state.c ^ this.state.bd;
        this.state.bM = this.state.bv ^ this.state.bF;
        this.state.bm = this.state.bv & ~ this.state.bF;
        this.state.bV = this.state.y & this.state.G;
        this.state.bV = this.state.a | this.state.bV;
        this.state.bV = this.state.aL ^ this.state.bV;
        this.state.aL = this.state.c & ~ this.state.y;
        this.state.aZ = this.state.aL & ~ this.state.bF;
        this.state.aZ = this.state.aZ & ~ this.state.bT;
        this.state.cd = this.state.aL ^ this.state.cd;
        this.state.cd = this.state.G & ~ this.state.cd;
        this.state.aN = this.state.aL | this.state.y;
        this.state.bl = this.state.aN ^ this.state.bF;
        this.state.aZ = this.state.bl ^ this.state.aZ;
        this.state.aL = this.state.aL & ~ this.state.bT;
        this.state.aL = this.state.aP ^ this.state.aL;
        this.state.aL = this.state.G & this.state.aL;
        this.state.aL = this.state.aZ ^ this.state.aL;
        this.state.aZ = this.state.y & this.state.c;
        this.state.aP = this.state.aZ & ~ this.state.bT;
        this.state.aP = this.state.bd ^ this.state.aP;
        this.state.aP = this.state.G & ~ this.state.aP;
        this.state.bl = this.state.aZ & ~ this.state.bF;
        this.state.bl = this.state.aZ ^ this.state.bl;
        this.state.aR = this.state.bl ^ this.state.aR;
        this.state.aR = this.state.G & ~ this.state.aR;
        this.state.bl = this.state.bl & ~ this.state.bT;
        this.state.bl = this.state.bw ^ this.state.bl;
        this.state.aP = this.state.bl ^ this.state.aP;
        this.state.aZ = this.state.bT | this.state.aZ;
        this.state.aZ = this.state.bM ^ this.state.aZ;
        this.state.cd = this.state.aZ ^ this.state.cd;
        this.state.aZ = this.state.ci ^ this.state.y;
        this.state.bM = this.state.y & ~ this.state.bq;
        this.state.bM = this.state.bU ^ this.state.bM;
        this.state.bl = this.state.y & this.state.bU;
        this.state.cb = this.state.bl ^ this.state.cb;
        this.state.bl = this.state.y & ~ this.state.bF;
        this.state.bK = this.state.y ^ this.state.bK;
        this.state.bw = this.state.bT & ~ this.state.bK;
        this.state.bw = this.state.bd ^ this.state.bw;
        this.state.aR = this.state.bw ^ this.state.aR;
        this.state.bw = this.state.y & ~ this.state.ci;
        this.state.bw = this.state.ci ^ this.state.bw;
        this.state.bj = this.state.y & ~ this.state.bj;
        this.state.bj = this.state.bq ^ this.state.bj;
        // This pair gives cg = y & c: bd = y & ~c, and y & ~bd keeps only the bits of y inside c.
        // For y = 1100 and c = 1010, bd = 0100 and cg = 1000.
        this.state.bd = this.state.y & ~ this.state.c;
        this.state.cg = this.state.y & ~ this.state.bd;
        this.state.bG = this.state.bF | this.state.cg;
        this.state.bG = this.state.bv ^ this.state.bG;
        this.state.bG = this.state.bG & ~ this.state.bT;
        this.state.bG = this.state.bK ^ this.state.bG;
        this.state.cc = this.state.bG ^ this.state.cc;
        this.state.bm = this.state.cg ^ this.state.bm;
        this.state.bl = this.state.cg ^ this.state.bl;
        this.state.cg = this.state.bd & ~ this.state.bF;
        this.state.cg = this.state.bd ^ this.state.cg;
        this.state.bG = this.state.G & ~ this.state.cg;
        this.state.bK = this.state.bF | this.state.bd;
        this.state.bK = this.state.bd ^ this.state.bK;
        this.state.bK = this.state.bT & ~ this.state.bK;
        this.state.bK = this.state.bv ^ this.state.bK;
        this.state.bG = this.state.bK ^ this.state.bG;
        this.state.bK = this.state.bT | this.state.bd;
        this.state.bK = this.state.bl ^ this.state.bK;
        this.state.bK = this.state.G & this.state.bK;
        this.state.bK = this.state.cg ^ this.state.bK;
        this.state.bd = this.state.bF | this.state.bd;
        this.state.bd = this.state.aN ^ this.state.bd;
        this.state.bd = this.state.bT | this.state.bd;
        this.state.bd = this.state.bm ^ this.state.bd;
        this.state.bd = this.state.bd ^ this.state.G;
        // bm, aN, bj, aB, ci, cf, bM, bq and bU are rebuilt from y, G, q and a. Each then waits
        // until i is accumulated and masks it in at the start of the i block.
        this.state.bm = this.state.y & ~ this.state.ay;
        this.state.bm = this.state.aB ^ this.state.bm;
        this.state.aN = this.state.a | this.state.bm;
        this.state.aN = this.state.bj ^ this.state.aN;
        this.state.bm = this.state.a | this.state.bm;
        this.state.bm = this.state.ay ^ this.state.bm;
        this.state.bj = this.state.y & ~ this.state.G;
        this.state.bj = this.state.bq ^ this.state.bj;
        this.state.bj = this.state.a | this.state.bj;
        this.state.bj = this.state.bM ^ this.state.bj;
        this.state.aB = this.state.y & ~ this.state.aB;
        this.state.aB = this.state.ci ^ this.state.aB;
        this.state.aB = this.state.a | this.state.aB;
        this.state.aB = this.state.cf ^ this.state.aB;
        this.state.cf = this.state.y & ~ this.state.G;
        this.state.cf = this.state.G ^ this.state.cf;
        this.state.ci = this.state.cf & ~ this.state.a;
        this.state.ci = this.state.y ^ this.state.ci;
        this.state.cf = this.state.a | this.state.cf;
        this.state.ay = this.state.y & this.state.ay;
        this.state.ay = this.state.G ^ this.state.ay;
        this.state.cf = this.state.ay ^ this.state.cf;
        this.state.bM = this.state.a | this.state.ay;
        this.state.bM = this.state.aZ ^ this.state.bM;
        this.state.bq = this.state.y & ~ this.state.G;
        this.state.bq = this.state.a | this.state.bq;
        this.state.bq = this.state.bw ^ this.state.bq;
        this.state.bU = this.state.y & this.state.bU;
        this.state.bU = this.state.q ^ this.state.bU;
        this.state.bU = this.state.a & this.state.bU;
        this.state.bU = this.state.aZ ^ this.state.bU;
        this.state.aJ = this.state.ch ^ this.state.aJ;
        this.state.aJ = this.state.af | this.state.aJ;
        this.state.aJ = this.state.be ^ this.state.aJ;
        this.state.aJ = this.state.aJ & this.state.B;
        this.state.aJ = this.state.ax ^ this.state.aJ;
        this.state.S = this.state.aJ ^ this.state.S;
        // Splits S and g: aJ = S & ~g, ax = g & ~S, aZ = S ^ g, cg = S & g and bl = g & ~cg. For S
        // = 1100 and g = 1010 these are 0100, 0010, 0110, 1000 and 0010.
        this.state.aJ = this.state.S & ~ this.state.g;
        this.state.ax = this.state.g & ~ this.state.S;
        this.state.be = this.state.ax & ~ this.state.C;
        this.state.be = this.state.ax ^ this.state.be;
        this.state.be = this.state.be & ~ this.state.K;
        this.state.ax = this.state.ax & ~ this.state.C;
        this.state.ax = this.state.aJ ^ this.state.ax;
        this.state.ch = this.state.ax & ~ this.state.K;
        this.state.ax = this.state.ax & ~ this.state.K;
        this.state.aZ = this.state.S ^ this.state.g;
        this.state.bw = this.state.aZ & ~ this.state.C;
        this.state.cg = this.state.S & this.state.g;
        this.state.bl = this.state.g & ~ this.state.cg;
        this.state.at = this.state.bl ^ this.state.at;
        this.state.bv = this.state.C | this.state.bl;
        this.state.bv = this.state.aJ ^ this.state.bv;
        this.state.bv = this.state.bv ^ this.state.K;
        this.state.bh = this.state.bl ^ this.state.bh;
        this.state.bE = this.state.bh & ~ this.state.K;
        this.state.ax = this.state.bh ^ this.state.ax;
        this.state.n = this.state.cg ^ this.state.n;
        this.state.ce = this.state.n ^ this.state.ce;
        this.state.aO = this.state.cg & ~ this.state.C;
        this.state.aO = this.state.aO & ~ this.state.K;
        this.state.aO = this.state.bl ^ this.state.aO;
        this.state.bl = this.state.C | this.state.cg;
        this.state.ap = this.state.g | this.state.S;
        // These three lines give C & ~ap before K is XORed in. With ap = 0110 and C = 1010, C | ap
        // is 1110 and ap ^ 1110 is 1000.
        this.state.bk = this.state.ap & ~ this.state.C;
        this.state.bt = this.state.C | this.state.ap;
        this.state.bt = this.state.ap ^ this.state.bt;
        this.state.bt = this.state.bt ^ this.state.K;
        this.state.ah = this.state.C | this.state.ap;
        this.state.ah = this.state.aJ ^ this.state.ah;
        // au still holds g | K from just after K was accumulated. ah is folded into it here, and
        // it is later masked by ai and merged into x.
        this.state.au = this.state.ah ^ this.state.au;
        this.state.ah = this.state.ap & ~ this.state.C;
        this.state.ah = this.state.cg ^ this.state.ah;
        this.state.ah = this.state.ah & ~ this.state.K;
        this.state.aJ = this.state.ap & ~ this.state.g;
        this.state.ch = this.state.aJ ^ this.state.ch;
        this.state.bw = this.state.aJ ^ this.state.bw;
        this.state.by = this.state.bw ^ this.state.by;
        this.state.bw = this.state.K & ~ this.state.bw;
        this.state.bw = this.state.bh ^ this.state.bw;
        this.state.bh = this.state.C | this.state.aJ;
        this.state.bh = this.state.cg ^ this.state.bh;
        this.state.bE = this.state.bh ^ this.state.bE;
        this.state.bk = this.state.aJ ^ this.state.bk;
        this.state.bk = this.state.K | this.state.bk;
        this.state.bk = this.state.n ^ this.state.bk;
        this.state.ap = this.state.C | this.state.ap;
        this.state.ap = this.state.aZ ^ this.state.ap;
        this.state.ah = this.state.ap ^ this.state.ah;
        // W and ar are read before they are rewritten as temporaries a few lines below. This chain
        // therefore uses their values from the W accumulation and from before the call, and it
        // ends in the accumulation into b.
        this.state.W = this.state.aA & this.state.W;
        this.state.W = this.state.ar ^ this.state.W;
        this.state.aI = this.state.W | this.state.aI;
        this.state.aI = this.state.bB ^ this.state.aI;
        this.state.b = this.state.aI ^ this.state.b;
        this.state.aI = this.state.r & this.state.b;
        this.state.bB = this.state.r & ~ this.state.aI;
        this.state.bB = this.state.z | this.state.bB;
        this.state.bB = this.state.H & this.state.bB;
        this.state.av = this.state.aI ^ this.state.av;
        this.state.av = this.state.H & ~ this.state.av;
        this.state.bD = this.state.av ^ this.state.bD;
        this.state.bD = this.state.al | this.state.bD;
        this.state.av = this.state.aI & ~ this.state.z;
        this.state.av = this.state.aI ^ this.state.av;
        this.state.aI = this.state.H & this.state.av;
        this.state.av = this.state.H & ~ this.state.av;
        // From here W is scratch: it is set to b ^ r. ar and aA both take z | W, and aA is then
        // reduced to z & ~W. With z = 0101 and W = 0011, aA becomes 0100.
        this.state.W = this.state.b ^ this.state.r;
        this.state.ar = this.state.z | this.state.W;
        this.state.aA = this.state.z | this.state.W;
        this.state.aA = this.state.W ^ this.state.aA;
        this.state.aA = this.state.H & ~ this.state.aA;
        // This pair gives W & z: W & ~z removes the shared bits, and XOR with W puts back only
        // those. For W = 0011 and z = 0101 the result is 0001.
        this.state.ap = this.state.W & ~ this.state.z;
        this.state.ap = this.state.W ^ this.state.ap;
        this.state.aI = this.state.ap ^ this.state.aI;
        this.state.bB = this.state.ap ^ this.state.bB;
        this.state.aH = this.state.W ^ this.state.aH;
        this.state.aA = this.state.aH ^ this.state.aA;
        this.state.aA = this.state.j | this.state.aA;
        this.state.aA = this.state.bB ^ this.state.aA;
        this.state.aA = this.state.al | this.state.aA;
        this.state.bB = this.state.H & this.state.aH;
        this.state.aH = this.state.aH & ~ this.state.H;
        this.state.W = this.state.z | this.state.W;
        this.state.W = this.state.b ^ this.state.W;
        this.state.ap = this.state.b & ~ this.state.r;
        this.state.ap = this.state.ap ^ this.state.z;
        this.state.aH = this.state.ap ^ this.state.aH;
        this.state.aZ = this.state.z | this.state.b;
        this.state.aZ = this.state.H & ~ this.state.aZ;
        this.state.aZ = this.state.W ^ this.state.aZ;
        this.state.aZ = this.state.aZ & ~ this.state.j;
        this.state.W = this.state.b | this.state.r;
        this.state.n = this.state.H & this.state.W;
        this.state.n = this.state.ap ^ this.state.n;
        this.state.aZ = this.state.n ^ this.state.aZ;
        this.state.W = this.state.W & ~ this.state.r;
        this.state.bB = this.state.W ^ this.state.bB;
        this.state.bB = this.state.j | this.state.bB;
        this.state.bB = this.state.aI ^ this.state.bB;
        this.state.bB = this.state.al & this.state.bB;
        this.state.an = this.state.b | this.state.an;
        this.state.an = this.state.aT ^ this.state.an;
        // ai is accumulated from b-derived bits. The block that follows masks by, at, aQ, bl, aO,
        // ah and ce with it, and ends in the updates to d, x and f.
        this.state.ai = this.state.an ^ this.state.ai;
        this.state.an = this.state.M | this.state.ai;
        this.state.by = this.state.ai & ~ this.state.by;
        this.state.by = this.state.ax ^ this.state.by;
        this.state.at = this.state.ai & this.state.at;
        this.state.at = this.state.be ^ this.state.at;
        this.state.at = this.state.at | this.state.aa;
        this.state.be = this.state.ai & ~ this.state.w;
        this.state.ax = this.state.w | this.state.be;
        this.state.aQ = this.state.ai & ~ this.state.aQ;
        this.state.aQ = this.state.bE ^ this.state.aQ;
        this.state.bl = this.state.ai & ~ this.state.bl;
        this.state.bl = this.state.ch ^ this.state.bl;
        this.state.bl = this.state.aa | this.state.bl;
        this.state.ch = this.state.w | this.state.ai;
        this.state.aO = this.state.ai & this.state.aO;
        this.state.aO = this.state.bv ^ this.state.aO;
        this.state.at = this.state.aO ^ this.state.at;
        // d was used as a mask in the top half of the method. Those reads saw its incoming value,
        // while the af and d steps near the end read this accumulated one.
        this.state.d = this.state.at ^ this.state.d;
        this.state.ah = this.state.ai & ~ this.state.ah;
        this.state.ah = this.state.bw ^ this.state.ah;
        this.state.bl = this.state.ah ^ this.state.bl;
        this.state.bl = this.state.bl ^ this.state.r;
        this.state.ah = this.state.ai & this.state.w;
        this.state.bw = this.state.w & ~ this.state.ai;
        this.state.at = this.state.M & ~ this.state.bw;
        this.state.aO = this.state.w & ~ this.state.bw;
        this.state.au = this.state.ai & this.state.au;
        this.state.au = this.state.bt ^ this.state.au;
        this.state.au = this.state.aa | this.state.au;
        this.state.au = this.state.aQ ^ this.state.au;
        this.state.x = this.state.au ^ this.state.x;
        this.state.ce = this.state.ai & this.state.ce;
        this.state.ce = this.state.bk ^ this.state.ce;
        this.state.ce = this.state.ce & ~ this.state.aa;
        this.state.ce = this.state.by ^ this.state.ce;
        this.state.f = this.state.ce ^ this.state.f;
        this.state.ce = this.state.ai ^ this.state.w;
        this.state.bx = this.state.b | this.state.bx;
        this.state.bx = this.state.aC ^ this.state.bx;
        this.state.k = this.state.bx ^ this.state.k;
        this.state.bx = this.state.b & ~ this.state.z;
        this.state.bx = this.state.r ^ this.state.bx;
        this.state.av = this.state.bx ^ this.state.av;
        this.state.bx = this.state.z | this.state.b;
        this.state.bx = this.state.b ^ this.state.bx;
        this.state.aC = this.state.H & ~ this.state.bx;
        this.state.aC = this.state.ar ^ this.state.aC;
        this.state.aC = this.state.j | this.state.aC;
        this.state.bH = this.state.b | this.state.bH;
        this.state.bH = this.state.bW ^ this.state.bH;
        // i masks the y- and G-derived parts prepared earlier. Those parts then fold into P, B, F
        // and aG, so the i update must come before all four.
        this.state.i = this.state.bH ^ this.state.i;
        this.state.bV = this.state.i & this.state.bV;
        this.state.bV = this.state.bm ^ this.state.bV;
        this.state.bV = this.state.ak & this.state.bV;
        this.state.cb = this.state.i & this.state.cb;
        this.state.cb = this.state.aB ^ this.state.cb;
        this.state.cb = this.state.cb | this.state.ak;
        this.state.ay = this.state.i & this.state.ay;
        this.state.ay = this.state.bJ ^ this.state.ay;
        this.state.ay = this.state.ak | this.state.ay;
        this.state.bq = this.state.i & this.state.bq;
        this.state.bq = this.state.aN ^ this.state.bq;
        this.state.bq = this.state.bq & ~ this.state.ak;
        this.state.cf = this.state.i & this.state.cf;
        this.state.cf = this.state.bj ^ this.state.cf;
        this.state.ay = this.state.cf ^ this.state.ay;
        this.state.P = this.state.ay ^ this.state.P;
        this.state.ci = this.state.i & ~ this.state.ci;
        this.state.ci = this.state.bM ^ this.state.ci;
        this.state.cb = this.state.ci ^ this.state.cb;
        this.state.B = this.state.cb ^ this.state.B;
        // This pair gives cb = f & B. With f = 1100 and B = 1010, f & ~B = 0100 and f ^ 0100 =
        // 1000. bM, ay and cf also split f against the new B.
        this.state.cb = this.state.f & ~ this.state.B;
        this.state.cb = this.state.f ^ this.state.cb;
        this.state.bM = this.state.B | this.state.f;
        this.state.ay = this.state.f ^ this.state.B;
        this.state.cf = this.state.f & ~ this.state.B;
        this.state.bV = this.state.ci ^ this.state.bV;
        this.state.F = this.state.bV ^ this.state.F;
        this.state.bg = this.state.i & this.state.bg;
        this.state.bg = this.state.bU ^ this.state.bg;
        this.state.bq = this.state.bg ^ this.state.bq;
        this.state.aG = this.state.bq ^ this.state.aG;
        this.state.bq = this.state.f | this.state.aG;
        this.state.bg = this.state.f & ~ this.state.aG;
        this.state.am = this.state.am & ~ this.state.b;
        this.state.am = this.state.bP ^ this.state.am;
        this.state.ag = this.state.am ^ this.state.ag;
        this.state.am = this.state.Q & this.state.ag;
        this.state.bP = this.state.I ^ this.state.ag;
        this.state.bU = this.state.Q & this.state.bP;
        this.state.bV = this.state.I & ~ this.state.ag;
        this.state.ci = this.state.ag | this.state.bV;
        this.state.bj = this.state.I | this.state.ag;
        this.state.aN = this.state.ag & ~ this.state.I;
        this.state.bJ = this.state.ag & ~ this.state.aN;
        this.state.aB = this.state.Y & ~ this.state.aN;
        this.state.bm = this.state.b & ~ this.state.z;
        this.state.bH = this.state.bm & ~ this.state.H;
        this.state.bH = this.state.j | this.state.bH;
        this.state.bH = this.state.aH ^ this.state.bH;
        this.state.bD = this.state.bH ^ this.state.bD;
        // O is accumulated and then masks bK, aL, aR and aP in turn. These feed the second updates
        // of p, L and t, and the new t and B are split into aP and cd at once.
        this.state.O = this.state.bD ^ this.state.O;
        this.state.bK = this.state.O & ~ this.state.bK;
        this.state.bK = this.state.bG ^ this.state.bK;
        this.state.p = this.state.bK ^ this.state.p;
        this.state.bK = this.state.p & ~ this.state.x;
        this.state.bG = this.state.F | this.state.p;
        this.state.bD = this.state.p & this.state.x;
        this.state.aL = this.state.O & ~ this.state.aL;
        this.state.aL = this.state.cc ^ this.state.aL;
        this.state.aL = this.state.aL ^ this.state.b;
        this.state.cc = this.state.aL & this.state.bl;
        this.state.aR = this.state.O & ~ this.state.aR;
        this.state.aR = this.state.bd ^ this.state.aR;
        this.state.L = this.state.aR ^ this.state.L;
        this.state.aR = this.state.L & ~ this.state.f;
        this.state.bd = this.state.f | this.state.L;
        this.state.aP = this.state.O & this.state.aP;
        this.state.aP = this.state.cd ^ this.state.aP;
        this.state.t = this.state.aP ^ this.state.t;
        this.state.aP = this.state.t & ~ this.state.B;
        this.state.cd = this.state.B | this.state.t;
        this.state.bm = this.state.H & this.state.bm;
        this.state.bm = this.state.bx ^ this.state.bm;
        this.state.bm = this.state.j | this.state.bm;
        this.state.bm = this.state.av ^ this.state.bm;
        this.state.bB = this.state.bm ^ this.state.bB;
        // A is accumulated and then drives most of what is left: its splits against I, ag, Q, bF
        // and c feed the final updates of h, v, af, V and N.
        this.state.A = this.state.bB ^ this.state.A;
        this.state.bB = this.state.A & ~ this.state.bj;
        this.state.bB = this.state.Q & this.state.bB;
        this.state.av = this.state.A & ~ this.state.ag;
        this.state.av = this.state.Q | this.state.av;
        this.state.bj = this.state.bj ^ this.state.A;
        this.state.bB = this.state.bj ^ this.state.bB;
        this.state.bx = this.state.A & this.state.I;
        this.state.bx = this.state.ag ^ this.state.bx;
        this.state.bx = this.state.Q & this.state.bx;
        this.state.bH = this.state.A & ~ this.state.aN;
        this.state.bH = this.state.bV ^ this.state.bH;
        this.state.aH = this.state.Q & this.state.bH;
        this.state.aH = this.state.bJ ^ this.state.aH;
        this.state.bW = this.state.A & this.state.ci;
        this.state.bW = this.state.I ^ this.state.bW;
        this.state.am = this.state.bW ^ this.state.am;
        this.state.am = this.state.Y & this.state.am;
        this.state.bW = this.state.bF | this.state.A;
        this.state.ar = this.state.c | this.state.bW;
        this.state.bW = this.state.c | this.state.bW;
        this.state.bW = this.state.A ^ this.state.bW;
        this.state.by = this.state.A & ~ this.state.I;
        this.state.by = this.state.bP ^ this.state.by;
        this.state.bk = this.state.Q & this.state.by;
        this.state.by = this.state.by & ~ this.state.Q;
        this.state.au = this.state.A & ~ this.state.bJ;
        this.state.au = this.state.ag ^ this.state.au;
        this.state.aQ = this.state.A & this.state.bF;
        this.state.bt = this.state.aQ & ~ this.state.I;
        this.state.bt = this.state.bo ^ this.state.bt;
        this.state.bt = this.state.bt & ~ this.state.bb;
        this.state.bv = this.state.aQ & ~ this.state.c;
        this.state.bE = this.state.aQ ^ this.state.c;
        this.state.bE = this.state.bE | this.state.I;
        this.state.bE = this.state.aQ ^ this.state.bE;
        this.state.bE = this.state.bb | this.state.bE;
        this.state.aT = this.state.A & ~ this.state.aN;
        this.state.aT = this.state.aN ^ this.state.aT;
        this.state.aT = this.state.aT & ~ this.state.Q;
        this.state.aT = this.state.bH ^ this.state.aT;
        this.state.aB = this.state.aT ^ this.state.aB;
        this.state.aT = this.state.bF ^ this.state.A;
        this.state.ar = this.state.aT ^ this.state.ar;
        this.state.bH = this.state.I & this.state.ar;
        this.state.bH = this.state.bb | this.state.bH;
        this.state.ar = this.state.I & ~ this.state.ar;
        this.state.aI = this.state.c | this.state.aT;
        this.state.W = this.state.aI | this.state.I;
        this.state.W = this.state.bW ^ this.state.W;
        this.state.bE = this.state.W ^ this.state.bE;
        this.state.bE = this.state.k & this.state.bE;
        this.state.aI = this.state.aI & ~ this.state.I;
        this.state.W = this.state.A & ~ this.state.bF;
        this.state.aS = this.state.W ^ this.state.aS;
        this.state.aS = this.state.aS & ~ this.state.bb;
        this.state.bW = this.state.W ^ this.state.c;
        this.state.W = this.state.A & ~ this.state.W;
        this.state.W = this.state.c | this.state.W;
        this.state.W = this.state.aQ ^ this.state.W;
        this.state.W = this.state.I & ~ this.state.W;
        this.state.W = this.state.aT ^ this.state.W;
        this.state.n = this.state.A & this.state.aN;
        this.state.n = this.state.aN ^ this.state.n;
        this.state.n = this.state.Q & ~ this.state.n;
        this.state.n = this.state.bj ^ this.state.n;
        this.state.am = this.state.n ^ this.state.am;
        this.state.n = this.state.A & ~ this.state.I;
        this.state.n = this.state.ag ^ this.state.n;
        this.state.by = this.state.n ^ this.state.by;
        this.state.by = this.state.Y & ~ this.state.by;
        this.state.bj = this.state.Q & ~ this.state.n;
        this.state.bj = this.state.au ^ this.state.bj;
        this.state.bj = this.state.Y & this.state.bj;
        this.state.au = this.state.A & ~ this.state.bP;
        this.state.au = this.state.bP ^ this.state.au;
        this.state.bU = this.state.au ^ this.state.bU;
        this.state.bU = this.state.Y & ~ this.state.bU;
        this.state.bU = this.state.aH ^ this.state.bU;
        this.state.bU = this.state.e | this.state.bU;
        this.state.au = this.state.Q & ~ this.state.au;
        this.state.aH = this.state.A & ~ this.state.bV;
        this.state.aH = this.state.bP ^ this.state.aH;
        this.state.aH = this.state.Q | this.state.aH;
        this.state.aH = this.state.n ^ this.state.aH;
        this.state.bj = this.state.aH ^ this.state.bj;
        this.state.bU = this.state.bj ^ this.state.bU;
        this.state.h = this.state.bU ^ this.state.h;
        this.state.bG = this.state.h & this.state.bG;
        this.state.bU = this.state.A & ~ this.state.I;
        this.state.bU = this.state.bJ ^ this.state.bU;
        this.state.bJ = this.state.Q & ~ this.state.bU;
        this.state.bJ = this.state.bU ^ this.state.bJ;
        this.state.bU = this.state.A & this.state.ag;
        this.state.bU = this.state.bP ^ this.state.bU;
        this.state.bP = this.state.Q & this.state.bU;
        this.state.bP = this.state.I ^ this.state.bP;
        this.state.bP = this.state.Y & this.state.bP;
        this.state.bP = this.state.bx ^ this.state.bP;
        this.state.bP = this.state.e | this.state.bP;
        this.state.av = this.state.bU ^ this.state.av;
        this.state.by = this.state.av ^ this.state.by;
        this.state.bP = this.state.by ^ this.state.bP;
        this.state.v = this.state.bP ^ this.state.v;
        // With bP = L & ~v, L & ~bP is L & v. For L = 1100 and v = 1010, bP = 0100 and by = 1000.
        // The parts that follow feed bd, av, aH, bg, aR and bq.
        this.state.bP = this.state.L & ~ this.state.v;
        this.state.by = this.state.L & ~ this.state.bP;
        this.state.bd = this.state.bP ^ this.state.bd;
        this.state.bd = this.state.bd & ~ this.state.aG;
        this.state.bd = this.state.v ^ this.state.bd;
        this.state.av = this.state.f | this.state.bP;
        this.state.av = this.state.L ^ this.state.av;
        this.state.av = this.state.aG | this.state.av;
        this.state.bU = this.state.f | this.state.bP;
        this.state.bx = this.state.bP & ~ this.state.f;
        this.state.bj = this.state.v & ~ this.state.L;
        this.state.aH = this.state.f | this.state.bj;
        this.state.n = this.state.f | this.state.bj;
        this.state.n = this.state.by ^ this.state.n;
        this.state.by = this.state.L | this.state.bj;
        this.state.aH = this.state.by ^ this.state.aH;
        this.state.aH = this.state.aG | this.state.aH;
        this.state.by = this.state.by & ~ this.state.f;
        this.state.by = this.state.v ^ this.state.by;
        this.state.aH = this.state.by ^ this.state.aH;
        this.state.bj = this.state.bj & ~ this.state.f;
        this.state.bj = this.state.bP ^ this.state.bj;
        this.state.bg = this.state.bj ^ this.state.bg;
        this.state.bj = this.state.L | this.state.v;
        this.state.aR = this.state.bj ^ this.state.aR;
        this.state.bj = this.state.aG & ~ this.state.aR;
        this.state.bj = this.state.v ^ this.state.bj;
        this.state.av = this.state.aR ^ this.state.av;
        this.state.aR = this.state.v ^ this.state.f;
        this.state.bP = this.state.aR | this.state.aG;
        this.state.bP = this.state.bx ^ this.state.bP;
        this.state.aR = this.state.aR | this.state.aG;
        this.state.aR = this.state.n ^ this.state.aR;
        this.state.n = this.state.v ^ this.state.L;
        this.state.bU = this.state.n ^ this.state.bU;
        this.state.bq = this.state.bU ^ this.state.bq;
        this.state.bU = this.state.A & this.state.ci;
        this.state.au = this.state.bU ^ this.state.au;
        this.state.au = this.state.Y & this.state.au;
        this.state.au = this.state.bB ^ this.state.au;
        this.state.au = this.state.au & ~ this.state.e;
        this.state.au = this.state.aB ^ this.state.au;
        this.state.af = this.state.au ^ this.state.af;
        // au and aB both get af & ~P, and bB, bU and by all get af & P, so later steps each have
        // their own copy. For af = 1100 and P = 1010 these are 0100 and 1000.
        this.state.au = this.state.af & ~ this.state.P;
        this.state.aB = this.state.af & ~ this.state.P;
        this.state.bB = this.state.af & this.state.P;
        this.state.bU = this.state.af & this.state.P;
        this.state.n = this.state.af & this.state.d;
        this.state.bx = this.state.P ^ this.state.af;
        this.state.bx = this.state.d & this.state.bx;
        this.state.by = this.state.af & this.state.P;
        this.state.ci = this.state.A & this.state.ci;
        this.state.ci = this.state.bV ^ this.state.ci;
        this.state.bk = this.state.ci ^ this.state.bk;
        this.state.bk = this.state.Y & ~ this.state.bk;
        this.state.bk = this.state.bJ ^ this.state.bk;
        this.state.bk = this.state.bk & ~ this.state.e;
        this.state.bk = this.state.am ^ this.state.bk;
        // V is accumulated here and is not read anywhere else in this method, so its new value
        // matters only to code that reads the state after the call.
        this.state.V = this.state.bk ^ this.state.V;
        this.state.bk = this.state.bF & ~ this.state.A;
        this.state.am = this.state.bk | this.state.A;
        this.state.bJ = this.state.am & ~ this.state.c;
        this.state.bJ = this.state.bF ^ this.state.bJ;
        this.state.aI = this.state.bJ ^ this.state.aI;
        this.state.bH = this.state.aI ^ this.state.bH;
        this.state.bE = this.state.bH ^ this.state.bE;
        this.state.bE = this.state.bE ^ this.state.z;
        this.state.bH = this.state.bl | this.state.bE;
        this.state.aI = this.state.bE & ~ this.state.bl;
        this.state.ci = this.state.bl | this.state.bE;
        this.state.bV = this.state.bE & ~ this.state.bl;
        this.state.ar = this.state.bJ ^ this.state.ar;
        this.state.am = this.state.am & ~ this.state.c;
        this.state.am = this.state.am & ~ this.state.I;
        this.state.am = this.state.bv ^ this.state.am;
        this.state.am = this.state.k & ~ this.state.am;
        this.state.bL = this.state.bk ^ this.state.bL;
        this.state.bL = this.state.bL | this.state.I;
        this.state.bL = this.state.c ^ this.state.bL;
        this.state.bL = this.state.bb | this.state.bL;
        this.state.bv = this.state.c | this.state.bk;
        this.state.bv = this.state.bF ^ this.state.bv;
        this.state.aN = this.state.I & this.state.bv;
        this.state.aN = this.state.bW ^ this.state.aN;
        this.state.aN = this.state.aN & ~ this.state.bb;
        this.state.aN = this.state.W ^ this.state.aN;
        this.state.bv = this.state.bv & ~ this.state.I;
        this.state.bv = this.state.aT ^ this.state.bv;
        this.state.bL = this.state.bv ^ this.state.bL;
        this.state.bv = this.state.bk & ~ this.state.c;
        this.state.bv = this.state.bk ^ this.state.bv;
        this.state.bv = this.state.I & this.state.bv;
        this.state.bv = this.state.bo ^ this.state.bv;
        this.state.bt = this.state.bv ^ this.state.bt;
        this.state.bt = this.state.k & ~ this.state.bt;
        this.state.bt = this.state.aN ^ this.state.bt;
        // N is accumulated near the end. It is then split against F: bt and bv get N & ~F, and bo
        // and W get N & F. For N = 1100 and F = 1010, these are 0100 and 1000.
        this.state.N = this.state.bt ^ this.state.N;
        this.state.bt = this.state.N & ~ this.state.F;
        this.state.aN = this.state.F ^ this.state.N;
        this.state.bv = this.state.N & ~ this.state.F;
        this.state.bo = this.state.N & this.state.F;
        this.state.W = this.state.N & this.state.F;
        // Last step: ap is rebuilt from c, bk and aT. It remains in the state when the call
        // returns, and the next call may read it.
        this.state.ap = this.state.c | this.state.bk;
        this.state.ap = this.state.aT ^ this.state.ap;
    }
}
