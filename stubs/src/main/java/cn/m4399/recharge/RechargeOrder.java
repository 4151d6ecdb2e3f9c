// Stand-in for the 4399 recharge SDK's order (a billing service, not rebuilt).
package cn.m4399.recharge;

public class RechargeOrder {

    private final String je;
    private final String goods;
    private final String extra;

    public RechargeOrder(String je, String goods, String extra) {
        this.je = je;
        this.goods = goods;
        this.extra = extra;
    }

    public String getJe() {
        return je;
    }

    public String getGoods() {
        return goods;
    }

    public String getExtra() {
        return extra;
    }
}
