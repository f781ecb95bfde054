// Stand-in for the Baidu trace SDK (com.baidu.trace), which no registry here serves. Own small
// code written from the app's calls: the trace the app names (nothing is traced here).
package com.baidu.trace;

public class Trace {
    public Trace(long serviceId, String entityName, boolean needObjectStorage) {
    }
}
