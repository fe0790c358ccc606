package app.pet

import app.ui.compose.ActionViewModel

/** 异常记录录入的 view model：它的保存是 app.report.ReportTask（PostActionLambda kind 2），它显示保存的结果。 */
class AbnormalViewModel : ActionViewModel()
