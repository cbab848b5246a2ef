package com.torvinor.bauhinia.controller

import com.torvinor.bauhinia.db.message.EBBot
import nv.a_2

/**
 * bot_menu 主菜单的针对推荐问题的解析类型
 * */
class BotMenuActionsType : a_2<List<EBBot.ActionBean?>?>()
