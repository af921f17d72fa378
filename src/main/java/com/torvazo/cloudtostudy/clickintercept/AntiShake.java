package com.torvazo.cloudtostudy.clickintercept;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out one checker per method name and keeps each one for reuse, so the list grows by one
 * entry for every distinct name passed in.
 */
public class AntiShake {
    // one click checker per method name
    private List<OneClickUtil> utils = new ArrayList<>();
    public AntiShake(){}
    public boolean check(Object object) {
        String methodName = "";
        if(object==null){
            // get name of caller method
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // From index 2 on, the frames of this class (check() and, on Android, this method)
            // are skipped, so the method that called check() or check(null) is named.
            int i = 2;
            while (stackTrace[i].getClassName().equals(AntiShake.class.getName())) {
                i++;
            }
            methodName = stackTrace[i].getMethodName();
        } else{
            // A non-null object is keyed by its toString(), so two objects with equal strings
            // share one checker.
            methodName = object.toString();
        }
        // reuse the checker already registered for this methodName
        OneClickUtil oneClickUtil = null;
        // Reusing the same checker keeps its state between calls; a new checker for every call
        // would forget earlier clicks.
        for(OneClickUtil util:utils) {
            if(util.getMethodName().equals(methodName)) {
                return util.check();
            }
        }
        oneClickUtil =  new OneClickUtil(methodName);
        utils.add(oneClickUtil);
        return oneClickUtil.check();
    }

    // pass null to check()
    public boolean check() {
        return this.check(null);
    }
}
