/*
 * Applies a fixed, straight-line sequence of bitwise AND, OR, XOR and NOT assignments to the
 * fields of a zzbx object, rewriting that object in place. A constructor stores the object
 * reference, and each processBlock call reads and rewrites those fields in one pass with no
 * branches or loops. Results land back in the same fields, so each call starts from the values the
 * previous call left behind, and the order of calls changes the outcome. Any other holder of the
 * same zzbx instance sees every change.
 */
package unnamed;

import com.google.android.gms.internal.zzbx;

/**
 * Holds a single zzbx reference; the only code that touches it afterwards is processBlock, which
 * works entirely through writes into that object.
 */
public final class StateTransform implements BlockTransform {
    /**
     * Set only in the constructor chain; it holds a reference, so the transform and the caller
     * work on the same object rather than a copy.
     */
    private zzbx state;
    /**
     * Accepts the reference as given, including null; nothing is checked here, so a bad argument
     * only surfaces when processBlock first reads a field.
     */
    private StateTransform(zzbx target) {
        state=target;
    }


    // Bit-sliced mixing step over the shared state; the byte arrays are not touched.
    @Override
    public final void processBlock(byte[] src, byte[] dst) {
        // Every assignment below changes the shared state. A null state passes construction but
        // throws NullPointerException at the first field read. src and dst are never read, so null
        // or any length is accepted.
        // Only AND, OR, XOR and NOT appear, with no arithmetic or shifts, so nothing can overflow
        // and each bit position is computed independently of the others. For a single bit with
        // ao=1, A=1, bJ=0, Q=0, bu=0, these four steps leave b=1.
        state.b = state.ao & state.A;
        state.b ^= state.bJ;
        state.b |= state.Q;
        state.b &= ~state.bu;
        // cv is rebuilt from A and e and then XORed with Y. Its new value goes into bO at 28, and
        // bO goes into b at 29, so 29 must follow 28 or b would pick up the old bO.
        state.cv = state.A & ~state.e;
        state.cv ^= state.Y;
        state.bO ^= state.cv;
        state.b ^= state.bO;
        // cz reads its own previous value before being overwritten: with A=1 and old cz=0 the
        // result is 1, which is then XORed with cC. The chain cz into bI into cs means cs at 33
        // receives this call's cz.
        state.cz = state.A & ~state.cz;
        state.cz ^= state.cC;
        state.bI ^= state.cz;
        state.cs ^= state.bI;
        // bI is reused as scratch only after its value has reached cs at 33. Its new value, A & ~e
        // XOR ao, uses ao as it was on entry, because ao is not rewritten until 84, and then feeds
        // aW and bS.
        state.bI = state.A & ~state.e;
        state.bI ^= state.ao;
        state.aW ^= state.bI;
        state.bS ^= state.aW;

        // aW is overwritten with A & ~Y right after its previous value went into bS at 37, so
        // keeping 36, 37 and 39 in this order preserves that contribution.
        state.aW = state.A & ~state.Y;
        state.S ^= state.aW;
        state.am ^= state.S;
        // The b chain at the top used bJ as it was on entry; from here bJ is replaced by a value
        // built from A, cy, Q and at. Example: A=1, bJ=1, cy=0 gives bJ=1 after 43, and that value
        // is XORed into cm at 44.
        state.bJ = state.A & state.bJ;
        state.bJ ^= state.cy;
        state.cm ^= state.bJ;
        state.bJ = state.Q & state.bJ;
        state.bJ ^= state.at;
        // cE is XORed with A and then masked by Q: for Q=1, A=1 and old cE=1 this gives 0 and then
        // 1. The later XOR with cm at 51 uses the cm just updated at 44.
        state.cE ^= state.A;
        state.cE = state.Q & ~state.cE;
        state.cE ^= state.bx;
        state.cE |= state.bu;
        state.cE ^= state.cm;
        // by, aX, aE and f form an accumulation chain in which each line reads the value written
        // by the line before. As a result, f ends up holding the XOR of its old value with the old
        // aE, aX, by and bs.
        state.by ^= state.bs;
        state.aX ^= state.by;
        state.aE ^= state.aX;
        state.f ^= state.aE;
        // From here on f holds its updated value, and aE, aX, by and bs are reused as scratch
        // built from v, L and f. The values from the chain above survive only through f.
        state.aE = state.v | state.f;
        state.aX = state.L | state.aE;
        state.by = state.aE & ~state.v;
        state.aE = state.aE & ~state.L;
        state.aE ^= state.f;
        // bs = f & v is read at 62, 65, 67, 68 and 70 before 73 overwrites it, so all of those
        // lines see the same product.
        state.bs = state.f & state.v;
        state.cm = state.L | state.bs;
        state.cm ^= state.by;
        state.cj ^= state.cm;
        state.by = state.L | state.bs;
        state.by ^= state.bs;
        state.bx = state.bs & ~state.L;
        state.at = state.L | state.bs;
        state.at &= state.D;
        // (bs & ~L) ^ bs reduces, bit by bit, to bs & L, so 72 yields D & ~(bs & L). Example:
        // bs=1, L=1 gives cy=1 and then D & ~1 = 0.
        state.cy = state.bs & ~state.L;
        state.cy ^= state.bs;
        state.cy = state.D & ~state.cy;
        // bs is reloaded as bY & ~f using the f from 55. The result is a shared term for X, S, aW
        // and bI.
        state.bs = state.bY & ~state.f;
        state.X ^= state.bs;
        state.X |= state.br;
        // (H & ~bs) ^ bs equals H | bs per bit, and 78 then clears bits where br is set. Example:
        // H=0, bs=1 gives 1, and br=1 turns it into 0.
        state.S = state.H & ~state.bs;
        state.S ^= state.bs;
        state.S = state.S & ~state.br;
        // aW is formed from H & ~bs twice. The first value is XORed with f and folded into X at
        // 81, and 82 reloads plain H & ~bs for use at 272.
        state.aW = state.H & ~state.bs;
        state.aW ^= state.f;
        state.X ^= state.aW;
        state.aW = state.H & ~state.bs;
        state.bI = state.f | state.bs;
        state.ao = state.bI & ~state.br;
        state.C ^= state.bI;
        // cz takes bI ^ H from the bI set at 83, before 88 narrows bI to H & bI. Swapping 86 and
        // 88 would change cz.
        state.cz = state.bI ^ state.H;

        state.bI = state.H & state.bI;
        state.bI ^= state.bs;

        state.cC = state.bI & ~state.br;
        state.bO = state.H & ~state.f;

        // cv uses bO from 92 and cz from 86. cz is overwritten with f ^ v only at 98, which is why
        // cv has to be computed first.
        state.cv = state.br | state.bO;
        state.cv ^= state.cz;
        state.cv |= state.Z;

        state.cz = state.f ^ state.v;

        // aa = (cz & ~L) ^ f with cz = f ^ v. Per bit this gives f where L is 1 and v where L is
        // 0.
        state.aa = state.cz & ~state.L;
        state.aa ^= state.f;
        state.ck = state.D & ~state.cz;

        state.ck ^= state.aE;
        state.ck = state.aG & ~state.ck;

        state.aX ^= state.cz;
        state.aX = state.D & ~state.aX;
        state.aX ^= state.aa;


        // aa is recomputed as (cz & ~L) ^ v, the mirror of 100 to 101: per bit it gives v where L
        // is 1 and f where L is 0. The earlier aa has already been consumed by aX at 109.
        state.aa = state.cz & ~state.L;
        state.aa ^= state.v;

        state.aE = state.D & ~state.aa;

        state.aE ^= state.f;

        state.aE = state.aG & state.aE;

        state.aE ^= state.cj;


        // aa is reused a third time. 115 read the value from 113, and D & ~aa is taken again here
        // before aa is overwritten, so aE and aa both come from the same intermediate.
        state.aa = state.D & ~state.aa;
        state.aa ^= state.by;
        state.aa = state.aG & ~state.aa;

        state.by = state.D & ~state.cz;
        state.by ^= state.cm;

        state.by = state.aG & state.by;
        state.by ^= state.aX;

        // aX reads by before 135 masks by with br. From the same input, aX gets br | by and by
        // gets by & br.
        state.aX = state.br | state.by;
        state.by &= state.br;

        state.bx ^= state.cz;
        state.cy ^= state.bx;
        state.ck ^= state.cy;

        state.cy = state.br | state.ck;
        state.cy ^= state.aE;

        state.be ^= state.cy;
        state.cy = state.aP ^ state.be;

        // Java binds & tighter than ^, so this line is aE ^ (ck & br). Example: aE=1, ck=1, br=1
        // gives 1 ^ 1 = 0.
        state.ck = state.aE ^ state.ck & state.br;
        state.ci ^= state.ck;
        // bp is ANDed with the ci from 148 and XORed with bB's entry value before bB is
        // overwritten at 153. Swapping them would feed this call's M & ci into P.
        state.bp &= state.ci;
        state.bp ^= state.bB;
        state.P ^= state.bp;
        state.bp = state.ci ^ state.M;
        state.bB = state.M & state.ci;
        state.g = state.ci & ~state.g;
        state.g ^= state.cr;
        state.aG ^= state.g;
        // g is overwritten with M & ~ci after 154 to 156 folded its earlier value into aG. cr gets
        // the same expression at 158, after its old value was consumed at 155.
        state.g = state.M & ~state.ci;
        state.cr = state.M & ~state.ci;
        state.ag = state.ci & ~state.ag;
        state.ag ^= state.cq;

        state.F ^= state.ag;

        state.ag = state.M & state.ci;
        // aF reads its own previous value, so part of it carries over between calls. It is then
        // XORed with cq and bY, neither of which has been written yet in this call, so both still
        // hold their entry values.
        state.aF = state.aF & ~state.ci;
        state.aF ^= state.cq;
        state.aF ^= state.bY;
        state.at ^= state.bx;
        state.aa ^= state.at;
        state.aX ^= state.aa;
        state.I ^= state.aX;
        state.bS &= state.I;
        state.bS ^= state.aq;
        state.cf ^= state.bS;
        state.cs &= state.I;
        state.cs ^= state.cE;
        state.h ^= state.cs;
        state.am = state.I & ~state.am;
        state.am ^= state.aw;
        state.V ^= state.am;
        // am, aw, cs and cE all receive V & F (AND is commutative, so F & V is the same value).
        // Each copy is then changed separately, at 436, 388, 407 and 375.
        state.am = state.V & state.F;
        state.aw = state.V & state.F;
        state.cs = state.F & state.V;
        state.cE = state.F & state.V;
        state.bJ = state.I & ~state.bJ;
        state.bJ ^= state.b;
        state.v ^= state.bJ;
        state.bJ = state.aG | state.v;
        state.by ^= state.aa;
        state.bT ^= state.by;

        state.bk &= state.bT;
        state.bk ^= state.cp;
        state.ai &= state.bT;
        state.ai ^= state.aT;
        state.ai &= ~state.c;
        state.ai ^= state.bk;
        // bk is rebuilt after its value from 192 to 193 was folded into ai at 197. The new bk is
        // combined with cp at 211, once cp has been formed at 209 to 210.
        state.bk = state.bT & ~state.aD;
        state.bk ^= state.ct;
        state.bk |= state.c;
        state.ct = state.bT & ~state.bM;
        state.ct ^= state.t;
        state.ct |= state.c;
        state.aQ = state.bT & ~state.aQ;
        state.aQ ^= state.bM;
        state.aQ &= state.c;
        state.ae &= state.bT;
        state.ae ^= state.O;
        // This is cp's first write in the call, so bk at 193 used cp's entry value, while 211 and
        // 212 use the value formed here.
        state.cp |= state.bT;
        state.cp ^= state.aD;
        state.bk ^= state.cp;
        state.aQ ^= state.cp;
        state.aY ^= state.bT;
        state.ct ^= state.aY;
        state.cl &= state.bT;
        state.cl ^= state.aT;
        state.cl |= state.c;
        state.cl ^= state.ae;
        // ae is rebuilt after 218 consumed its previous value into cl. t is read here before 227
        // updates it.
        state.ae = state.t & ~state.bT;
        state.ae |= state.c;
        state.aT = state.bT & ~state.aT;
        state.aT ^= state.aR;
        state.ae ^= state.aT;
        state.aT = state.bT & ~state.y;
        state.aT ^= state.au;
        state.aT &= ~state.c;
        state.t ^= state.bT;
        state.aT ^= state.t;
        state.bG = state.bT & ~state.bG;
        state.bG ^= state.cc;
        state.bG |= state.c;
        state.cB &= state.bT;
        state.cB ^= state.cD;
        state.bG ^= state.cB;
        // cB and cD both start from H & ~f. cD then picks up the bs from 73, before 243 overwrites
        // bs.
        state.cB = state.H & ~state.f;
        state.cD = state.H & ~state.f;
        state.cD ^= state.bs;
        state.cD &= ~state.br;
        // cc = bY | f feeds 240, 241 and 243 before 245 overwrites it with bY & f, so t, au and bs
        // all start from H & ~(bY | f).
        state.cc = state.bY | state.f;
        state.t = state.H & ~state.cc;
        state.au = state.H & ~state.cc;
        state.au ^= state.bs;
        state.bs = state.H & ~state.cc;
        state.bs ^= state.cc;
        state.cc = state.bY & state.f;
        // aR = f & ~bY has bits set where f is 1 and bY is 0. It then feeds cD, X, bO and aN.
        state.aR = state.f & ~state.bY;
        state.cD ^= state.aR;
        state.cD |= state.Z;
        state.cD ^= state.X;
        state.X = state.H & ~state.aR;
        state.X ^= state.aR;
        state.X = state.br & ~state.X;
        state.X ^= state.bO;
        state.X |= state.Z;
        state.bO = state.f & ~state.aR;
        state.aY = state.br | state.bO;
        state.aN ^= state.bO;
        state.cv ^= state.aN;
        state.aN = state.H & state.aR;
        state.aN ^= state.aR;
        state.cp = state.aN & state.br;
        state.cp ^= state.bO;
        state.cp |= state.Z;
        state.ao ^= state.aN;
        state.ao |= state.Z;
        state.bO = state.br | state.aN;
        state.bO ^= state.bI;
        state.cp ^= state.bO;
        state.aY ^= state.aN;
        state.aY &= ~state.Z;
        // aN becomes bY ^ f. bY is first written only at 481, so this uses its entry value.
        state.aN = state.bY ^ state.f;
        state.aW ^= state.aN;
        state.aW &= ~state.br;
        state.aW ^= state.bs;
        state.aY ^= state.aW;
        state.aY = state.bt & ~state.aY;
        state.aY ^= state.cp;
        state.bF ^= state.aY;
        state.aY = state.A & state.bF;
        state.aY &= ~state.I;
        state.aY |= state.bb;
        state.cp = state.k ^ state.bF;
        state.aW = state.A & state.cp;
        state.bs = state.cp ^ state.A;
        state.bO = state.k & ~state.bF;
        state.bI = state.A & state.bO;
        state.bI ^= state.k;
        state.aD = state.bI | state.I;
        state.aD ^= state.k;
        state.aD |= state.bb;
        state.bM = state.A & state.bO;
        state.by = state.I & ~state.bM;
        state.by ^= state.k;
        state.aa = state.I & ~state.bM;
        state.aa ^= state.cp;
        state.bM &= state.I;
        state.bM ^= state.A;
        state.bM &= ~state.bb;
        state.bM ^= state.aa;
        state.aa = state.A & ~state.bO;
        state.aa ^= state.bF;
        state.b = state.A & ~state.bF;
        state.b ^= state.bF;
        state.bS = state.b & ~state.I;
        state.bS ^= state.A;
        state.bS |= state.bb;
        state.b &= ~state.I;
        // ct takes its value from 214, masked by bF, and is XORed with aQ from 212 before being
        // folded into L at 310. That changes L for every later use.
        state.ct = state.bF & ~state.ct;
        state.ct ^= state.aQ;
        state.L ^= state.ct;
        // These terms come from h and the L just updated. aq = L & ~(h & L) and aX are both L &
        // ~h, while bx = (h | L) & ~L and cq are both h & ~L.
        state.ct = state.h ^ state.L;
        state.aQ = state.h & state.L;
        state.aq = state.L & ~state.aQ;
        state.aX = state.L & ~state.h;
        state.at = state.h | state.L;
        state.bx = state.at & ~state.L;
        state.cq = state.h & ~state.L;
        state.cl = state.bF & ~state.cl;
        state.cl ^= state.bk;
        state.aL ^= state.cl;
        state.cl = state.bF & state.k;
        state.cl &= state.A;
        state.cl ^= state.bO;
        state.cl &= state.I;
        state.bk = state.k | state.bF;
        state.ck = state.A & ~state.bk;
        state.ck ^= state.bO;
        state.ck &= ~state.I;
        state.bO = state.bk ^ state.A;
        state.cl ^= state.bO;
        state.aD ^= state.cl;
        state.aW ^= state.bk;
        state.aW |= state.I;
        state.aW ^= state.bI;

        // ai takes its value from 197, masked by bF. After 338 folds it into ap, ai is reused at
        // 339 to 340 as I & ~(A & ~bF).
        state.ai = state.bF & ~state.ai;
        state.ai ^= state.bG;
        state.ap ^= state.ai;
        state.ai = state.A & ~state.bF;
        state.ai = state.I & ~state.ai;
        state.bG = state.A & state.bF;
        state.bG ^= state.cp;
        state.bG |= state.I;
        state.bG ^= state.k;
        state.bG &= ~state.bb;
        state.bG ^= state.aW;
        // bG is masked against c at the end of 341 to 347 and then XORed with aD from 331 before
        // it goes into bE.
        state.bG = state.c & ~state.bG;
        state.bG ^= state.aD;
        state.bE ^= state.bG;
        state.aT = state.bF & ~state.aT;
        state.aT ^= state.ae;
        state.p ^= state.aT;
        // aT is reused as bF & ~k, so 354's bF & ~aT is bF & k per bit. Example: bF=1, k=1 gives
        // aT=0 and ae=1.
        state.aT = state.bF & ~state.k;
        state.ae = state.bF & ~state.aT;
        state.ae = state.I & ~state.ae;
        state.ae |= state.bb;
        state.ae ^= state.by;
        state.ae = state.c & ~state.ae;
        state.b ^= state.aT;
        state.b |= state.bb;
        state.b ^= state.ck;
        state.b &= state.c;
        state.b ^= state.bM;
        state.N ^= state.b;
        state.b = state.N & state.F;
        state.bM = state.V & state.b;
        state.bM ^= state.N;
        state.bM = state.aL & ~state.bM;
        state.ck = state.V & state.b;
        state.by = state.V & ~state.N;
        state.by ^= state.F;
        state.by |= state.aL;
        state.bG = state.N & state.h;
        state.aD = state.h & ~state.bG;
        state.cE ^= state.N;
        state.aW = state.V & ~state.N;
        state.cp = state.N & ~state.h;
        state.cl = state.F ^ state.N;
        state.bO = state.V & ~state.cl;
        state.bO ^= state.F;
        state.bO = state.aL & state.bO;
        state.bO ^= state.N;
        state.aE = state.V & ~state.cl;
        state.aE ^= state.b;
        state.aE = state.aE & ~state.aL;
        state.cz = state.V & state.cl;
        state.cm = state.V & state.cl;
        // aw = cl ^ aw combines V & F from 182 with cl = F ^ N from 378, and is then cleared where
        // aL is set.
        state.aw = state.cl ^ state.aw;
        state.aw &= ~state.aL;
        state.cj = state.V & ~state.cl;
        state.cu = state.p & state.N;
        state.cA = state.N | state.F;
        state.aW = state.cA ^ state.aW;
        state.bh = state.aW | state.aL;
        state.bh ^= state.cm;
        state.bM = state.aW ^ state.bM;
        state.cA = state.V & ~state.cA;
        state.cA = state.cA ^ state.b;
        state.aw = state.cA ^ state.aw;
        state.cA &= state.aL;
        // b is reused as h & ~N after its value from 365 was consumed at 366, 369 and 398.
        state.b = state.h & ~state.N;
        state.aW = state.F & ~state.N;
        state.cz ^= state.aW;
        state.by ^= state.cz;
        state.cz = state.aW | state.aL;
        state.cw = state.V & ~state.aW;
        state.cs ^= state.aW;
        state.aV = state.cs & ~state.aL;
        state.aV = state.aV ^ state.cE;
        state.cs = state.cs & ~state.aL;
        state.cs = state.cs ^ state.F;
        // aW |= N runs after 403 to 407 used the narrower F & ~N. So cz, cw and cs see that
        // narrower value, while ch, cj and cm see aW | N.
        state.aW |= state.N;
        state.ch = state.V & state.aW;
        state.ch &= ~state.aL;
        state.cj ^= state.aW;

        state.cj &= state.aL;
        state.cj ^= state.cm;
        state.cm = state.V & state.aW;
        state.cm = state.cm ^ state.aW;
        state.cm = state.cm & ~state.aL;
        state.cm ^= state.cE;
        state.cE = state.N | state.h;
        state.aW = state.cE & ~state.h;
        state.bj = state.p | state.aW;
        state.bZ = state.N & ~state.F;
        state.ck ^= state.bZ;
        state.cA ^= state.ck;
        state.ck = state.ck & ~state.aL;
        state.ck ^= state.N;
        state.cw ^= state.bZ;
        state.cz ^= state.cw;
        state.cw = state.V & state.bZ;
        state.cw ^= state.cl;
        state.ch ^= state.cw;
        state.am ^= state.bZ;
        state.cw = state.am & ~state.aL;
        state.cw ^= state.bZ;
        state.am &= ~state.aL;
        state.am ^= state.V;
        // bZ is finally set to N ^ h, after its N & ~F value from 426 was used at 427, 431, 433,
        // 436 and 438.
        state.bZ = state.N ^ state.h;
        state.cl = state.A & state.aT;
        state.ai ^= state.cl;
        state.ai &= ~state.bb;
        state.cl = state.I & ~state.aT;
        state.cl ^= state.bs;
        state.ai ^= state.cl;
        state.ae ^= state.ai;
        state.ae ^= state.H;
        state.aT = state.A & ~state.aT;
        state.aT = state.bk ^ state.aT;
        state.bk = state.I & ~state.aT;
        state.bk ^= state.aa;
        state.bS = state.bk ^ state.bS;
        state.bS = state.c & ~state.bS;
        state.aT = state.I & state.aT;
        state.aT = state.bI ^ state.aT;
        state.aY = state.aT ^ state.aY;
        state.bS = state.aY ^ state.bS;
        // T is updated here. 461 and 462 both compute h & T, and 463 masks with bx from 316, so
        // all of them see the new T.
        state.T = state.bS ^ state.T;
        state.bS = state.h & state.T;
        state.aY = state.h & state.T;
        state.bx = state.T & ~state.bx;
        state.t ^= state.aN;
        state.cC = state.t ^ state.cC;
        state.cB = state.aN ^ state.cB;
        state.S ^= state.cB;
        state.X = state.S ^ state.X;
        state.S = state.H & ~state.aN;
        state.S = state.bY ^ state.S;
        state.S &= ~state.Z;
        state.S = state.au ^ state.S;
        state.S = state.bt & ~state.S;
        state.S = state.X ^ state.S;
        state.u = state.S ^ state.u;
        state.S = state.e | state.u;
        // (e | u) & ~e reduces per bit to u & ~e. Example: e=0, u=1 gives 1, and e=1 gives 0.
        state.S &= ~state.e;
        state.X = state.K | state.S;
        state.X ^= state.e;
        state.au = state.K | state.S;
        state.bY = state.K | state.S;
        state.cB = state.K | state.S;
        state.t = state.e & ~state.u;
        state.t &= ~state.K;
        state.t = state.S ^ state.t;
        state.t = state.bK & ~state.t;
        state.S = state.u & state.e;
        state.aT = state.e & ~state.S;
        state.bI = state.K | state.aT;
        state.bI = state.S ^ state.bI;
        state.S = state.u & ~state.e;
        state.au = state.S ^ state.au;
        state.au = state.bK & ~state.au;
        state.bk = state.S & ~state.K;
        state.bk = state.bK & ~state.bk;
        state.S = state.S & ~state.K;
        state.S = state.aT ^ state.S;
        state.au = state.S ^ state.au;
        state.bk = state.S ^ state.bk;
        state.S = state.bK & state.u;
        state.aT = state.u ^ state.e;
        state.bY = state.aT ^ state.bY;
        state.S = state.bY ^ state.S;
        state.bY = state.bK & state.aT;
        state.bY = state.X ^ state.bY;
        state.bY &= state.m;
        state.X = state.K | state.aT;
        state.X = state.u ^ state.X;
        state.t = state.X ^ state.t;
        state.bY = state.t ^ state.bY;
        state.t = state.bu & ~state.bY;
        state.bY &= ~state.bu;
        state.X = state.K | state.aT;
        state.X ^= state.e;
        state.aa = state.bK & ~state.X;
        state.aa = state.cB ^ state.aa;
        state.aa = state.m & state.aa;
        state.aa = state.au ^ state.aa;
        state.t = state.aa ^ state.t;
        // al is updated from the t chain and then gates cw, bM, aV, cs, aE, bh, cA and am at 521
        // to 537.
        state.al = state.t ^ state.al;
        state.cw &= state.al;
        state.cw ^= state.ck;

        state.bM &= state.al;
        state.bM ^= state.cz;
        state.aV = state.al & ~state.aV;
        state.aV ^= state.cm;
        state.cs = state.al & ~state.cs;
        state.cs ^= state.ch;
        state.aE = state.al & ~state.aE;
        state.aE ^= state.aw;
        state.bh &= state.al;
        state.bh ^= state.cj;
        state.cA = state.al & ~state.cA;
        state.cA = state.by ^ state.cA;
        state.am &= state.al;
        state.am = state.bO ^ state.am;
        state.bY ^= state.aa;
        state.ab ^= state.bY;
        state.X = state.bK & ~state.X;
        state.X ^= state.e;
        state.X = state.m & ~state.X;
        state.X = state.S ^ state.X;
        state.aT = state.bK & state.aT;
        state.aT = state.bI ^ state.aT;
        state.aT = state.m & state.aT;
        state.aT = state.bk ^ state.aT;
        state.bk = state.bu & ~state.aT;
        state.bk = state.X ^ state.bk;
        // l changes here, and 551 to 560 form terms from l and P. bk = (l & ~P) ^ P equals l | P,
        // and S = (l & P) ^ P equals P & ~l.
        state.l = state.bk ^ state.l;
        state.bk = state.l & ~state.P;
        state.bk = state.P ^ state.bk;
        state.bI = state.l;
        state.bI &= state.P;
        state.S = state.l & state.P;
        state.S = state.P ^ state.S;
        state.bY = state.S & ~state.bE;
        state.bY = state.bI ^ state.bY;
        state.S = state.S & ~state.bE;
        state.bI = state.l & ~state.P;
        state.aT = state.aT & ~state.bu;
        state.aT = state.X ^ state.aT;
        state.aT ^= state.bt;
        // aT is settled at 563. The lines that follow describe how aT and aF overlap: X is aT &
        // ~aF, aa is aT | aF, aw is their XOR, ch is their AND and cm is aF & ~aT.
        state.X = state.aT & ~state.aF;
        state.aa = state.X | state.aF;
        state.bO = state.aT | state.aF;
        state.by = state.ap | state.bO;
        state.cj = state.ap | state.bO;
        state.aw = state.aT ^ state.aF;
        state.ch = state.aF & state.aT;
        state.cm = state.aF & ~state.aT;
        state.cj = state.cm ^ state.cj;
        state.cz = state.aF & ~state.cm;
        state.ck = state.H & state.aN;

        state.ck = state.cc ^ state.ck;
        state.bv ^= state.ck;
        state.bv &= ~state.Z;
        state.bv = state.cC ^ state.bv;
        state.bv &= state.bt;
        state.bv = state.cD ^ state.bv;
        // bC changes here, and the lines that follow combine it with W, bL, ba, ca, o, aP and cg,
        // masked by E, M and K.
        state.bC ^= state.bv;
        // bv reads a before 801 rewrites it, so this uses a's entry value.
        state.bv = state.bC ^ state.a;
        state.cD = state.K | state.bC;
        state.cC = state.bC & ~state.W;
        state.cC ^= state.bL;
        state.cC |= state.E;
        state.ck = state.ba & ~state.bC;
        state.ck ^= state.cF;
        state.ck |= state.E;
        state.ca = state.bC & ~state.ca;
        state.ca ^= state.d;
        state.cC = state.ca ^ state.cC;
        state.ca = state.bC & state.o;
        state.ca ^= state.s;
        state.ca |= state.E;
        state.ca ^= state.bv;
        state.bL = state.bC & ~state.bL;
        state.bL ^= state.W;
        state.bL |= state.E;
        // (bC & ba) ^ ba equals ba & ~bC. bv at 603 to 604 then computes (W & ~E) ^ W, which per
        // bit is W & E.
        state.W = state.bC & state.ba;
        state.W ^= state.ba;
        state.bv = state.W & ~state.E;
        state.bv ^= state.W;
        state.bv |= state.M;
        state.W = state.bC & ~state.aP;
        state.s = state.be & state.W;
        state.d = state.W ^ state.be;
        state.d &= state.K;
        state.d &= ~state.cF;
        state.cc = state.W & state.K;
        state.cg = state.bC & ~state.cg;
        state.cg = state.bH ^ state.cg;
        state.r = state.cg ^ state.r;
        state.bv = state.r ^ state.bv;
        state.bi ^= state.bv;
        state.bv = state.P ^ state.bi;
        state.r = state.bv ^ state.l;
        state.r |= state.bE;
        state.cg = state.l;
        state.cg &= ~state.bv;
        state.bH = state.l & ~state.bv;
        state.bH = state.bv ^ state.bH;
        state.bH |= state.bE;
        state.t = state.bi & ~state.P;
        state.bI = state.t ^ state.bI;
        state.bI = state.bE & state.bI;
        state.bI = state.bk ^ state.bI;
        state.au = state.bi & ~state.t;
        state.au = state.l & ~state.au;
        state.au = state.t ^ state.au;
        state.au = state.au | state.bE;
        state.cB = state.l & state.t;
        state.cB = state.cB & ~state.bE;
        state.ai = state.t & ~state.bE;
        state.ai = state.l ^ state.ai;
        state.cl = state.t ^ state.l;
        state.bs = state.cl | state.bE;
        state.bs = state.bk ^ state.bs;
        state.bk = state.l & ~state.t;
        state.bk = state.bv ^ state.bk;
        state.bv = state.bk | state.bE;
        state.bk = state.bk ^ state.bE;
        // (P | bi) ^ bi equals P & ~bi per bit. Example: P=1, bi=0 gives 1, and bi=1 gives 0.
        state.i = state.P | state.bi;
        state.i = state.i ^ state.bi;
        state.cg = state.i ^ state.cg;
        state.S = state.cg ^ state.S;
        state.cg = state.bi | state.i;
        state.aH = state.l & state.cg;
        state.aH = state.i ^ state.aH;
        state.cx = state.bE & state.cg;
        state.cx = state.cl ^ state.cx;
        state.cl = state.l & state.cg;
        state.cl = state.t ^ state.cl;
        state.cl = state.cl ^ state.bE;
        state.ce = state.l & state.cg;
        state.ce ^= state.bi;
        state.ce |= state.bE;
        state.i = state.l & state.i;

        state.i = state.t ^ state.i;
        state.ce = state.i ^ state.ce;
        state.i = state.l & state.bi;
        state.au = state.i ^ state.au;
        state.i = state.l & state.bi;
        state.t = state.P & state.bi;
        state.i = state.t ^ state.i;
        state.bH = state.i ^ state.bH;
        state.t = state.t ^ state.l;
        state.bv = state.t ^ state.bv;
        state.t = state.bi | state.P;
        state.t = state.l & ~state.t;
        state.t = state.cg ^ state.t;
        state.t = state.t & ~state.bE;
        state.t = state.aH ^ state.t;
        state.aS = state.bC & ~state.aS;
        state.aS = state.aU ^ state.aS;
        state.aS = state.aS & ~state.E;
        state.aU = state.aP ^ state.bC;
        state.cc = state.aU ^ state.cc;
        state.cc = state.cF | state.cc;
        state.aH = state.be & state.bC;
        state.cg = state.aP & state.bC;
        state.aH = state.cg ^ state.aH;
        state.aH = state.K | state.aH;
        state.i = state.be & ~state.cg;
        state.i = state.cg ^ state.i;
        state.i = state.i & ~state.cF;
        state.bX = state.be & ~state.cg;
        state.bX = state.W ^ state.bX;
        state.bX = state.bX & ~state.K;
        state.bD = state.be & ~state.cg;
        state.bD = state.bC ^ state.bD;
        state.bX = state.bD ^ state.bX;
        state.d = state.bX ^ state.d;
        state.d = state.bK | state.d;
        state.bX = state.be & state.cg;
        state.bX = state.W ^ state.bX;
        state.bX = state.bX & ~state.K;
        state.bD = state.bC & ~state.cg;
        state.bD = state.be & ~state.bD;
        state.bU = state.be & state.cg;
        state.bU = state.K | state.bU;
        state.bU = state.aU ^ state.bU;
        state.i = state.bU ^ state.i;
        state.d = state.i ^ state.d;
        // bn changes from the d chain, and the lines that follow use it to gate d, bU, aU, au, bv,
        // an, bN, r and X.
        state.bn = state.d ^ state.bn;
        state.aa = state.bn & state.aa;
        state.aa = state.cm ^ state.aa;
        state.aa = state.ap | state.aa;
        state.d = state.bn & ~state.cm;
        state.d = state.cm ^ state.d;
        state.i = state.ap | state.d;
        state.bU = state.bn & ~state.cm;
        state.aU = state.bn & state.cm;
        state.aU = state.aF ^ state.aU;
        state.au = state.bn & state.au;
        state.au = state.bv ^ state.au;
        state.bv = state.bn & state.aT;
        state.bv = state.aw ^ state.bv;
        state.bQ = state.ap | state.bv;
        state.bw = state.ap | state.bv;
        state.an = state.bn & state.aw;
        state.by = state.an ^ state.by;
        state.an = state.bn & state.X;
        state.bN = state.bn & state.aT;
        state.bN = state.bN & ~state.ap;
        state.bN = state.aU ^ state.bN;
        state.r = state.bn & ~state.r;
        state.r = state.ai ^ state.r;
        state.r = state.cf & state.r;
        state.X = state.X ^ state.bn;
        state.X = state.ap | state.X;
        state.X = state.d ^ state.X;
        state.d = state.bn & state.cm;
        state.d = state.cm ^ state.d;
        state.d = state.d & ~state.ap;
        state.ai = state.ap & ~state.bn;
        state.cm = state.bn & state.cm;
        state.cm = state.aT ^ state.cm;
        state.cm = state.ap | state.cm;
        state.aU = state.bn & ~state.aT;
        state.aU = state.aF ^ state.aU;
        state.aM = state.aU & state.ap;
        state.aM = state.bv ^ state.aM;
        state.bw = state.aU ^ state.bw;
        state.ch = state.bn & state.ch;
        state.ch = state.bO ^ state.ch;
        state.bQ = state.ch ^ state.bQ;
        state.ch = state.bn & ~state.aF;
        state.ch = state.aT ^ state.ch;
        state.cm = state.ch ^ state.cm;
        state.ce = state.bn & ~state.ce;
        state.ce = state.t ^ state.ce;
        state.ch = state.bn & ~state.aT;
        state.ch = state.bO ^ state.ch;
        state.cB = state.bn & ~state.cB;
        state.cB = state.bk ^ state.cB;
        state.r = state.cB ^ state.r;
        state.o = state.r ^ state.o;
        state.r = state.bn & ~state.aw;
        state.r = state.cz ^ state.r;
        state.r = state.ap | state.r;
        state.r = state.ch ^ state.r;
        state.ch = state.bn & state.aT;
        state.ch = state.aT ^ state.ch;
        state.i = state.ch ^ state.i;
        state.cl = state.cl | state.bn;
        state.cl = state.t ^ state.cl;
        state.bH = state.bn & ~state.bH;
        state.bH = state.bI ^ state.bH;
        state.bH = state.bH & state.cf;
        state.bH = state.au ^ state.bH;
        state.bb = state.bH ^ state.bb;
        state.S = state.bn & state.S;
        state.S = state.bY ^ state.S;
        state.S = state.cf & ~state.S;
        state.S = state.ce ^ state.S;
        state.S = state.S ^ state.ay;
        // ce stores the complement of the S just built; cl, cs, aE and cw get the same treatment
        // at 786, 820, 824 and 828. Each of these is the last write to that field in the call.
        state.ce = ~state.S;
        state.bs = state.bn & ~state.bs;
        state.bs = state.cx ^ state.bs;
        state.bs = state.cf & ~state.bs;
        state.bs = state.cl ^ state.bs;
        state.bs = state.bs ^ state.K;
        state.cl = ~state.bs;
        state.aw = state.aw ^ state.bn;
        state.aa = state.aw ^ state.aa;
        state.bR = state.bC & state.bR;

        state.bR = state.cF ^ state.bR;
        state.bL = state.bR ^ state.bL;
        state.bL = state.M | state.bL;
        state.bR = state.be & state.bC;
        state.bR ^= state.bC;
        state.bR &= ~state.K;
        state.bR = state.aP ^ state.bR;
        state.bR = state.cF | state.bR;
        state.aw = state.be & ~state.bC;
        state.aw &= ~state.K;
        state.a = state.bC & ~state.a;
        state.a = state.B ^ state.a;
        state.ck = state.a ^ state.ck;
        state.bL = state.ck ^ state.bL;
        // Z changes here. Reads such as 96, 248 and 254 saw Z's entry value, while 806 onward see
        // the new one.
        state.Z = state.bL ^ state.Z;
        state.bL = state.Z & ~state.ae;
        state.ck = state.Z & ~state.ae;
        state.av = state.bC & ~state.av;
        state.av = state.ba ^ state.av;
        state.av = state.av & ~state.E;
        state.bA = state.bC & ~state.bA;
        state.bA = state.af ^ state.bA;
        state.aS = state.bA ^ state.aS;
        state.aS = state.aS & ~state.M;
        state.aS = state.cC ^ state.aS;
        state.ad = state.aS ^ state.ad;
        state.cs = state.ad & ~state.cs;
        state.cs = state.cA ^ state.cs;
        state.bu = state.cs ^ state.bu;
        state.cs = ~state.bu;
        state.am = state.ad & state.am;
        state.am = state.aE ^ state.am;
        state.am = state.am ^ state.cF;
        state.aE = ~state.am;
        state.cw = state.ad & ~state.cw;
        state.cw = state.bh ^ state.cw;
        state.aI = state.cw ^ state.aI;
        state.cw = ~state.aI;
        state.aV = state.ad & state.aV;
        state.aV = state.bM ^ state.aV;
        state.k = state.aV ^ state.k;
        state.aV = state.bC ^ state.be;
        state.aH = state.aV ^ state.aH;
        state.aV = state.aP | state.bC;
        state.bM = state.be & ~state.aV;
        state.bM = state.cg ^ state.bM;
        state.cg = state.be & state.aV;
        state.cg = state.aV ^ state.cg;
        state.cg = state.K | state.cg;
        state.cg = state.bM ^ state.cg;
        state.s = state.aV ^ state.s;
        state.s = state.s & ~state.cF;
        state.s = state.cg ^ state.s;
        state.cg = state.be & ~state.aV;
        state.cg = state.aP ^ state.cg;
        state.cg = state.cg & ~state.K;
        state.cg = state.cy ^ state.cg;
        state.cc = state.cg ^ state.cc;
        state.cg = state.be & ~state.aV;
        state.cg = state.W ^ state.cg;
        state.cg = state.cg & state.K;
        state.cg = state.aP ^ state.cg;
        state.bR = state.cg ^ state.bR;
        state.bR = state.bR | state.bK;
        state.bR = state.s ^ state.bR;
        // f changes a second time; the first update was at 55. Lines between 56 and 855 saw the
        // earlier value, and 857 onward see this one.
        state.f = state.bR ^ state.f;
        state.bR = state.f & ~state.aG;
        state.s = state.f & ~state.ae;
        state.cg = state.f & ~state.s;
        state.cg = state.Z & ~state.cg;
        state.ck = state.s ^ state.ck;
        state.W = state.s ^ state.Z;
        state.cy = state.s & state.Z;
        state.bM = state.s & state.Z;
        state.bh = state.f & ~state.aG;
        state.bh = state.v ^ state.bh;
        state.cA = state.f & ~state.v;
        state.aS = state.f ^ state.v;
        state.cC = state.aG | state.aS;
        state.bA = state.aS & ~state.aG;
        state.af = state.aG | state.aS;
        state.ba = state.aS & ~state.aG;
        state.a = state.Z & state.f;
        state.cx = state.Z & ~state.f;
        state.bY = state.aG | state.f;
        state.bY = state.aS ^ state.bY;
        state.aS = state.v | state.f;
        state.bH = state.aG | state.aS;
        state.aS = state.aS & ~state.v;
        state.au = state.aG | state.aS;
        state.bH = state.aS ^ state.bH;
        state.aS = state.Z & state.f;
        state.bI = state.Z & ~state.f;
        state.t = state.ae | state.f;
        state.ch = state.t ^ state.Z;
        state.cz = state.Z & ~state.t;
        state.cz = state.ae ^ state.cz;
        state.cB = state.Z & ~state.t;
        state.bL = state.t ^ state.bL;
        state.bL = state.aT & ~state.bL;
        state.t = state.Z & ~state.f;

        state.t = state.s ^ state.t;
        state.bk = state.f & state.v;
        state.bO = state.v & ~state.bk;
        state.cC = state.bO ^ state.cC;
        state.ba = state.bO ^ state.ba;
        state.aU = state.aG | state.bO;
        state.aU = state.bO ^ state.aU;
        state.bJ = state.bk ^ state.bJ;
        state.bk = state.ae & ~state.f;
        state.bO = state.Z & ~state.bk;
        state.cg = state.bk ^ state.cg;
        state.aS = state.bk ^ state.aS;
        state.bM = state.bk ^ state.bM;
        state.bv = state.bk | state.f;
        state.cy = state.bv ^ state.cy;
        state.bO = state.bv ^ state.bO;
        state.bO = state.aT & state.bO;
        state.bv = state.Z & ~state.bk;
        state.bv = state.bk ^ state.bv;
        state.as = state.Z & state.bk;
        state.as = state.s ^ state.as;
        state.bI = state.bk ^ state.bI;
        state.cb = state.bk ^ state.Z;
        state.aK = state.Z & state.f;
        state.aK = state.ae ^ state.aK;
        state.aJ = state.ae ^ state.f;
        state.R = state.Z & state.aJ;
        state.R = state.ae ^ state.R;
        state.aO = state.aJ ^ state.Z;
        state.cx = state.aJ ^ state.cx;
        state.aJ = state.v & ~state.f;
        state.bR = state.aJ ^ state.bR;
        state.ar = state.f ^ state.aG;
        state.aV = state.aV & ~state.bC;
        // K is ORed with aV, which 926 reduced to aV & ~bC, then passes through several XOR and
        // mask steps before it lands in bl at 937.
        state.K = state.K | state.aV;
        state.K = state.bD ^ state.K;

        state.K = state.K & ~state.cF;
        state.bD = state.be & ~state.bC;
        state.bD = state.bC ^ state.bD;
        state.bX = state.bD ^ state.bX;
        state.K = state.bX ^ state.K;
        state.K = state.K & ~state.bK;
        state.K = state.cc ^ state.K;
        // bl changes here. J = (aL & ~bl) ^ aL reduces per bit to aL & bl; it is then masked by bi
        // and used inverted as a mask on bE.
        state.bl = state.K ^ state.bl;
        state.K = state.aL & ~state.bl;
        state.cc = state.aL ^ state.bl;
        state.bX = state.bl | state.aL;
        state.bD = state.aL & ~state.bl;
        state.bo = state.bl | state.aL;
        state.bf = state.aL & ~state.bl;
        state.J = state.aL & ~state.bl;
        state.J = state.aL ^ state.J;
        state.J = state.J & state.bi;
        state.J = state.bE & ~state.J;
        state.aA = state.bC & ~state.aA;
        state.aA = state.B ^ state.aA;
        state.av = state.aA ^ state.av;
        state.av = state.av | state.M;
        state.av = state.ca ^ state.av;
        state.D = state.av ^ state.D;
        state.av = state.at & ~state.D;

        state.av = state.L ^ state.av;
        state.av = state.T | state.av;
        state.ca = state.cq & ~state.D;
        state.ca = state.cq ^ state.ca;
        state.aA = state.ca & ~state.T;


        state.cA = state.cA & state.D;
        state.cA = state.aU ^ state.cA;
        state.cA = state.L & state.cA;
        state.B = state.D | state.at;
        state.B = state.h ^ state.B;

        state.B = state.T & ~state.B;
        state.bA = state.D & ~state.bA;
        state.bA = state.bH ^ state.bA;
        state.bH = state.aX & ~state.D;
        state.bV = state.D | state.L;
        state.bV = state.L ^ state.bV;
        state.aA = state.bV ^ state.aA;
        state.bS = state.bV ^ state.bS;
        state.bS = state.ab & ~state.bS;
        state.bS = state.aA ^ state.bS;
        state.bV = state.bV & ~state.T;
        state.aA = state.D | state.h;
        state.bg = state.T & ~state.aA;
        state.bg = state.aX ^ state.bg;
        state.bg = state.ab & state.bg;
        state.n = state.T & ~state.aA;
        state.n = state.bH ^ state.n;
        state.bg = state.n ^ state.bg;
        state.aA = state.T & ~state.aA;
        state.aA = state.L ^ state.aA;
        state.aA = state.ab & ~state.aA;
        state.aq = state.D | state.aq;
        state.aq = state.at ^ state.aq;
        state.bx = state.aq ^ state.bx;
        state.aA = state.bx ^ state.aA;
        state.bx = state.ct ^ state.D;
        state.bV = state.bx ^ state.bV;
        state.cC = state.cC & ~state.D;
        state.cC = state.aU ^ state.cC;
        state.cC = state.L & ~state.cC;
        state.aU = state.aQ & ~state.D;
        state.aU = state.cq ^ state.aU;
        state.aY = state.aU ^ state.aY;
        state.aY = state.ab & state.aY;
        state.av = state.aU ^ state.av;
        state.aQ = state.aQ & ~state.D;
        state.aQ = state.T & ~state.aQ;
        state.aQ = state.bx ^ state.aQ;
        state.bh = state.D & state.bh;
        state.bh = state.ar ^ state.bh;
        // ar is overwritten with T | D after its f ^ aG value from 925 was used at 1008.
        state.ar = state.T | state.D;
        state.aY = state.ar ^ state.aY;
        state.af = state.D | state.af;
        state.af = state.aJ ^ state.af;
        state.af = state.L & state.af;
        state.af = state.bh ^ state.af;
        state.aJ = state.D & state.aJ;

        state.aJ = state.au ^ state.aJ;
        state.aJ = state.L & ~state.aJ;
        state.aJ = state.bA ^ state.aJ;
        state.bA = state.cq & ~state.D;
        state.bA = state.ct ^ state.bA;
        state.bA = state.bA & ~state.T;
        state.bA = state.ca ^ state.bA;
        state.bA = state.ab & ~state.bA;
        state.bR = state.D & state.bR;
        state.bR = state.bY ^ state.bR;
        state.cC = state.bR ^ state.cC;
        state.ba = state.D & ~state.ba;
        state.ba = state.bJ ^ state.ba;
        state.cA = state.ba ^ state.cA;
        state.ba = state.at & ~state.D;

        state.ba = state.aX ^ state.ba;
        state.ba = state.ba & ~state.T;
        state.ba = state.bx ^ state.ba;
        state.bA = state.ba ^ state.bA;
        state.ct = state.D | state.ct;
        state.ct = state.at ^ state.ct;
        state.B = state.ct ^ state.B;
        state.B = state.ab & ~state.B;
        state.B = state.bV ^ state.B;
        state.bV = state.h & ~state.D;
        state.bV = state.h ^ state.bV;

        state.bV = state.bV & ~state.T;

        state.bV = state.D ^ state.bV;
        state.bV = state.ab & state.bV;
        state.bV = state.av ^ state.bV;
        state.cq = state.cq & ~state.D;
        state.cq = state.cq & state.T;
        state.cq = state.ab & ~state.cq;
        state.cq = state.aQ ^ state.cq;
        // aQ is reused as be & aP & ~bC after its value from 1004 to 1006 went into cq at 1053.
        state.aQ = state.aP & ~state.bC;

        state.aQ = state.be & state.aQ;
        state.cD = state.aQ ^ state.cD;
        state.cD = state.cF | state.cD;
        state.cD = state.aV ^ state.cD;
        state.cD = state.cD & ~state.bK;
        state.aw = state.aQ ^ state.aw;
        state.aw = state.cF | state.aw;
        state.aw = state.aH ^ state.aw;
        state.cD = state.aw ^ state.cD;
        // x absorbs the cD chain. Only one write follows in this call.
        state.x ^= state.cD;
        // aN = H & ~aN reads the aN set at 271. This is aN's last write, so the next call starts
        // from this value and reads it at 257 before any rewrite.
        state.aN = state.H & ~state.aN;
    }
    /**
     * Public construction path: passes the state reference to the private constructor, so the new
     * transform shares that object with the caller.
     */
    public StateTransform(zzbx state, CipherParams params) {
        this(state);
    }
}
