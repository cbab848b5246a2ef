/*
 * Netty inbound handler that reports connection events and received bytes to the IMService
 * singleton. When the channel becomes active it calls onConnected. Each read copies the buffer's
 * readable bytes into a new array for handleData. An exception closes the channel and then calls
 * connectFail. Going inactive or registering is only logged, and each event is still passed to the
 * next handler.
 */
package com.torvinor.im;

import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class NettyClientHandler extends ChannelInboundHandlerAdapter {

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Log.i("IMService","netty channel activity, 即连接成功");
        IMService.getInstance().onConnected();
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.i("IMService","-------重连回调，但是不进行重连------");
        super.channelInactive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The cast assumes raw ByteBufs reach this handler; readBytes advances the reader index,
        // so the buffer passed on below has no readable bytes left.
        ByteBuf msgNew = (ByteBuf)msg;
        byte[] byteData = new byte[msgNew.readableBytes()];
        msgNew.readBytes(byteData);
        IMService.getInstance().handleData(byteData);
        super.channelRead(ctx, msg);
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        Log.i("IMService","netty channel registered");
        super.channelRegistered(ctx);
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        Log.i("IMService","网络异常!");
        super.exceptionCaught(ctx, cause);
        ctx.close();
        IMService.getInstance().connectFail();
    }
}
