/*
 * Forwards eight friendship events from the SDK to a wrapped V2TIMFriendshipListener. They cover
 * friend applications, the friend list, the black list and friend profile changes. Each override
 * calls the same-named method with the same arguments, which may be null, and adds no logic of its
 * own. Events that are not overridden here do not reach the wrapped listener through this adapter.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener

/**
 * Registers a store's friendship listener with the SDK and hands each event on to it.
 */
class FriendListenerAdapter(private val listener: V2TIMFriendshipListener) : V2TIMFriendshipListener() {
    override fun onFriendApplicationListAdded(applicationList: MutableList<V2TIMFriendApplication>?) = listener.onFriendApplicationListAdded(applicationList)

    override fun onFriendApplicationListDeleted(userIDList: MutableList<String>?) = listener.onFriendApplicationListDeleted(userIDList)

    override fun onFriendApplicationListRead() = listener.onFriendApplicationListRead()

    override fun onFriendListAdded(users: MutableList<V2TIMFriendInfo>?) = listener.onFriendListAdded(users)

    override fun onFriendListDeleted(userList: MutableList<String>?) = listener.onFriendListDeleted(userList)

    override fun onBlackListAdd(infoList: MutableList<V2TIMFriendInfo>?) = listener.onBlackListAdd(infoList)

    override fun onBlackListDeleted(userList: MutableList<String>?) = listener.onBlackListDeleted(userList)

    override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo>?) = listener.onFriendInfoChanged(infoList)
}
