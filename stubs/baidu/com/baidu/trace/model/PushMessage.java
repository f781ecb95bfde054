// Stand-in for the Baidu trace SDK (com.baidu.trace), which no registry here serves. Own small
// code written from the app's calls: a message pushed by the trace service (none arrives here).
package com.baidu.trace.model;

public class PushMessage {
}
