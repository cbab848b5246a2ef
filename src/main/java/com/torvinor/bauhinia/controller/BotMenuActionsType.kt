package com.torvinor.bauhinia.controller

import com.torvinor.bauhinia.db.message.EBBot
import com.google.gson.reflect.TypeToken

/**
 * bot_menu 主菜单的针对推荐问题的解析类型
 * */
class BotMenuActionsType : TypeToken<List<EBBot.ActionBean?>?>()
