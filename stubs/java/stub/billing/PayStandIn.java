// Stand-in for the payment SDKs (WeChat Pay, Alipay), which can't be had: the pay step hands the
// pay info to it and it answers unpaid. Only a test may set paid to true.
package stub.billing;

public class PayStandIn {
    public static boolean paid = false;
    public static Object lastPayInfo;

    public static boolean pay(String payType, Object payInfo) {
        lastPayInfo = payInfo;
        return paid;
    }
}
