/*
 * Lists terminal statistic categories, each with a display label read through getType.
 */
package com.talnevel.dgj.entity;

/**
 * 终端统计
 *
 * */
public enum TerminalStat {
    BIND_NUM("已绑定终端数量"),
    UNBIND_NUM("未绑定终端数量"),
    ACTIVATED_NUM("押金（已激活）"),
    UNACTIVATED_NUM("押金（未激活）"),
    REACHED_NUM("无押金（已达标）"),
    UNREACHED_NUM("无押金（未达标）"),
    FAILURE_NUM("无押金（已失效）");

    private String type;

    TerminalStat(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Enum constants are shared singletons, so this replaces the label for every user of the
     * constant in the process.
     */
    public void setType(String type) {
        this.type = type;
    }
}
