/*
 * Runs a request context through an ordered chain of steps that ends at callbackFunction, with
 * each step receiving the next one to call.
 */
package com.sytania.basesdk.net_v2;

import java.util.ArrayList;

public class RequestAbstractModel {
    public interface BiConsumerFunction{
        void  func(RequestAbstractContextBean context, ConsumerFunction function);
    }
    public interface ConsumerFunction{
        void  func(RequestAbstractContextBean context);
    }

    public ArrayList<BiConsumerFunction> functions;
    public ConsumerFunction callbackFunction;
    public RequestAbstractModel(){
        functions = new ArrayList<>();
    }

    public ConsumerFunction combineConsumers(BiConsumerFunction biConsumer,ConsumerFunction consumer) {
        return  new ConsumerFunction() {
            @Override
            public void func(RequestAbstractContextBean context) {
                biConsumer.func(context,consumer);
            }
        };
    }

    /**
     * Wraps from the last step back, so index 0 runs first: with steps [A, B] and callback C, A
     * gets a function that runs B, and B gets C. A step that never calls its function stops the
     * chain, and with an empty list callbackFunction is called directly.
     */
    public void runStep(RequestAbstractContextBean context){
        ConsumerFunction func = callbackFunction;
        for(int index = functions.size()-1;index >=0;index--){
            BiConsumerFunction biConsumerFunction = functions.get(index);
            func = combineConsumers(biConsumerFunction,func);
        }
        func.func(context);
    }

}
