/*
 * Chains steps that each receive a request bean and the next consumer. runStep wraps the functions
 * from last to first around callbackFunction, so functions.get(0) runs first and each step decides
 * whether and when to call the next one. With an empty list, callbackFunction runs directly, and
 * if it is null, runStep throws.
 */
package com.sytania.ygf.shop.api.oldapi;

import java.util.ArrayList;

public class requestAbstractModel {

    public ArrayList<BiConsumerFunction> functions = new ArrayList<>();

    public interface BiConsumerFunction {
        void func(requestAbstractContextBean t, ConsumerFunction consumer);
    }

    public interface ConsumerFunction {
        void func(requestAbstractContextBean t);
    }

    public ConsumerFunction callbackFunction;

    public ConsumerFunction combineConsumers(final BiConsumerFunction biConsumer, final ConsumerFunction consumer) {
        return new ConsumerFunction() {
            @Override
            public void func(requestAbstractContextBean t) {
                biConsumer.func(t, consumer);
            }
        };
    }

    public void runStep(requestAbstractContextBean t) {
        ConsumerFunction right = callbackFunction;
        for (int i = functions.size() - 1; i >= 0; i--) {
            right = combineConsumers(functions.get(i), right);
        }
        right.func(t);
    }

}
