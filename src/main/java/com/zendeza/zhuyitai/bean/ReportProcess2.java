/*
 * Holds a list of processes under the usual head. Each entry links a process to a dimension and a
 * phase by id strings.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ReportProcess2 {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        public List<PhaseProcessesEntity> phaseProcesses;

        public static class PhaseProcessesEntity {
            public String processId;
            public String dimensionId;
            public String phaseId;
            /**
             * processNum is a string here, unlike the int phaseNum and dimensionNum in
             * ReportProcess1.
             */
            public String processNum;
            public String processName;
            public String numName;
            public int enableStatus;
            public String createDate;
            public String modifyUser;
            public String modifyDate;
            public String createUser;
        }
    }

}
