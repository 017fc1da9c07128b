/* Stand-in for megjb, the native library of the CMCC billing SDK, which can't be had here.
 * It is empty: GameApp and ChannelCmcc only load it, and the Java stand-in of GameInterface does
 * the rest. The build compiles it into target/lib/libmegjb.so for this machine. */
