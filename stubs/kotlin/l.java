// Stand-in for kotlin.NoWhenBranchMatchedException under its shrunk name kotlin.l.
package kotlin;

public class l extends NoWhenBranchMatchedException {
    public l() {
    }
}
